package edu.gatech.psych.sonify.graphmodel.model;

import java.util.Comparator;

/** Compares GraphPoints on the very basic example of ordering by index value.
 * If one using this comparator sorts a list of GraphPoints, the points are
 * ordered by the GraphPointElement at the specified index, and those
 * GraphPoints that have no dimension at the specified index are sorted
 * before those that do.
 * 
 */
class GraphPointComparator
	implements Comparator<GraphPoint>
{
    // the index to be used to compare one GraphPoint against another
    private int index = 0;

    /** Generate a GraphPointComparator to be used to sort GraphPoints in
     * order of lowest to highest value at a particular index.
     * 
     * @param index the index of the GraphPointElement to use in a VERY primative
     * comparison of one GraphPoint against another.
     */
    public GraphPointComparator(int index) { this.index = index; }

	/** Compares one GraphPoint with another for ordering
	 * 
	 */
	@Override
	public int compare(GraphPoint o1, GraphPoint o2) {   
        // A point counts as having the dimension only when its dimension count exceeds the index,
        // so index 2 needs at least three dimensions.
        boolean oneDimensionMatchesIndex = (o1.getDimensionCount() > index);
        boolean twoDimensionMatchesIndex = (o2.getDimensionCount() > index);

        int compare_value = 0;
        if (oneDimensionMatchesIndex) 
        {
            if (twoDimensionMatchesIndex) 
            {
                compare_value = o1.getDimensionAt(index).compareTo(o2.getDimensionAt(index));
            } 
            else 
            {
                // Only the first point has the dimension, so it sorts after the second.
                compare_value = 1;
            }
        } 
        else 
        {
            if (twoDimensionMatchesIndex) 
            {
                // Only the second point has the dimension, so the first sorts before it; when
                // neither has it, the result stays 0 and they count as equal.
                compare_value = -1;
            } 
        }
        
        return compare_value;
    }
}
