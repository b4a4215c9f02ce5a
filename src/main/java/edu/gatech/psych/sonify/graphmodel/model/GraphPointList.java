package edu.gatech.psych.sonify.graphmodel.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.AbstractList;

/** A list of GraphPoint objects, where one GraphPoint object represents
 * a single element across all input data dimensions.  The list is backed by
 * an array that doubles in size when more space is needed, up to
 * LIST_SIZE_MAXIMUM slots.
 * 
 */
public class GraphPointList
	extends AbstractList<GraphPoint> 
	implements Serializable {
	
	private static final long serialVersionUID = 8518104582527529431L;
	
	GraphPoint[] points = new GraphPoint[2];
	int points_count = 0;
	/**
	 * The backing array never grows past this many slots.
	 */
	public static final int LIST_SIZE_MAXIMUM = 10000;

	/** Gets the GraphPoint at a particular index.
	 * 
	 * @param index index of the point to retrieve
	 * @return point at index
	 */
	@Override
	public GraphPoint get(int index) {
		throwExceptionIfIndexOutOfBounds(index, 0, points_count - 1);
		return points[index];
	}
	
	/** Gets the size of this list.
	 * 
	 * @return size of list, from 0 to LIST_SIZE_MAXIMUM
	 */
	@Override
	public int size() { 
		return points_count; 
	}
	
	/** Sets a new value at the indicated position
	 * 
	 * @param index the index of the value to be replaced
	 * @param graph_point the new value to be put into the list
	 * @return the old value that was in the list before
	 */
	@Override
	public GraphPoint set(int index, GraphPoint graph_point) 
	{
		throwExceptionIfIndexOutOfBounds(index);
		increaseArrayIfNecessary();
		
		// replace the old point
		GraphPoint oldPoint = points[index];
		points[index] = graph_point;
		
		// make sure that the occupied space is available
		if (graph_point != null && index >= points_count) {
			// The count is capped at the maximum even if the index is larger.
			points_count = Math.min(index+1, LIST_SIZE_MAXIMUM);
		}
		
		return oldPoint;
	}
	
	/** Adds a new value into the list at the indicated index and shifts 
	 * other elements down one index
	 * 
	 * @param index index of the value to add
	 * @param newPoint new value to be added
	 */
	@Override
	public void add(int index, GraphPoint newPoint)
	{
		GraphPoint shiftedPoint = newPoint;
		for (int i=index; i<=points_count; i++)
			{ shiftedPoint = set(i, shiftedPoint); }
		// Writes the carried value into the new end slot directly, without a bounds check or
		// growth.
		points[points_count] = shiftedPoint;
	}
	
	/** Removes the value at the indicated position and shifts the rest up
	 * 
	 * @param index the index of the value to be removed
	 * @return removed value
	 */
	@Override
	public GraphPoint remove(int index)
	{
		throwExceptionIfIndexOutOfBounds(index, 0, points_count - 1);
		GraphPoint newPoint = null;
		for (int i=points_count-1; i>=index; i--)
			{ newPoint = set(i, newPoint); }
		
		// shift point count
		--points_count;
		
		return newPoint;
	}
	
	// makes sure that the indicated index is within bounds
	private void throwExceptionIfIndexOutOfBounds(int index, int min, int max) 
	{
		if (index < min || index > max) {
			String exception_message = "index is out of bounds. ";
			exception_message += "requested index "+index;
			exception_message += ", but maximum is "+max;
			exception_message += " and minimum is "+min;
			throw new IndexOutOfBoundsException(exception_message);
		}
	}
	
	private void throwExceptionIfIndexOutOfBounds(int index) 
	{ 
		final int minimum = 0;
		// The slot one past the end passes the check so that set can write it as an append.
		final int maximum = points_count;
		throwExceptionIfIndexOutOfBounds(index, minimum, maximum);
	}
	
	// increases the size of the points array when needed
	private void increaseArrayIfNecessary() 
	{
		if (points_count >= points.length)
		{
			increaseArraySize();
		}
	}
	
	private void increaseArraySize() {
		// create new array and populate it with the contents of 
		// the original array
		int newArrayLength = points.length * 2; // multiply the array size by 2 to scale up exponentially.
		
		// Doubling stops at the maximum, so 8192 grows to 10000, not 16384.
		if (newArrayLength > LIST_SIZE_MAXIMUM)
			{ newArrayLength = LIST_SIZE_MAXIMUM; }
		
		GraphPoint[] newPoints = new GraphPoint[newArrayLength];
		for (int i=0; i<points.length; i++)
		{
			newPoints[i] = points[i];
		}
		
		points = newPoints;
	}
	
	/** Loads the relevant element GraphPointElement objects for this index 
	 * and returns them in a list.  For an empty slot, the list will hold
	 * a null object (unlike when @{loadRelevantElements} is called with an
	 * Identifier object).
	 * 
	 * @param index index of the dimension to load from each point
	 * @return list of the dimensions at the index
	 */
	public GraphPointElementList loadRelevantElements(Integer index)
	{
		GraphPointElementList result = new GraphPointElementList();
		
		for (GraphPoint point : this) {
			if (point != null)
			{ result.add(point.getDimensionAt(index)); }
			else
			{ result.add(null); }
		}
		
		return result;
	}
	
	/** Loads the relevant element GraphPointElement objects for this label 
	 * and returns them in a list.  For an empty slot, the list will hold
	 * a null object (unlike when @{loadRelevantElements} is called with an
	 * Identifier object).
	 * 
	 * @param label label of the dimension to load from each point
	 * @return list of the dimensions with the label
	 */
	public GraphPointElementList loadRelevantElements(String label)
	{
		GraphPointElementList result = new GraphPointElementList();
		
		for (GraphPoint point : this) {
			if (point != null)
			{ result.add(point.getDimensionWithLabel(label)); }
			else
			{ result.add(null); }
		}
		
		return result;
	}
	
	/** Loads the relevant element GraphPointElement objects for this identifier
	 * and returns them in a list.  If the identifier is null or not initialized,
	 * the list will be null (unlike when @{loadRelevantElements} is called with
	 * an Integer or String object).
	 * 
	 * @param identifier index or label of the dimension to load from each point
	 * @return list of the identified dimensions
	 */
	public GraphPointElementList loadRelevantElements(Identifier identifier)
	{
		GraphPointElementList result = null;
		
		// An identifier that is null or not initialized gives null, not an empty list.
		if (identifier != null && identifier.isInitialized()) {
			
			switch(identifier.getType()) {
			case Index:
				result = loadRelevantElements(identifier.getIndex());
				break;
			case Label:
				result = loadRelevantElements(identifier.getLabel());
				break;
			}
		}
		
		return result;
	}

	private void readObject(ObjectInputStream in) throws IOException,
			   ClassNotFoundException { 
		in.defaultReadObject();
	} 
	
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
	} 

} // end class GraphPointList
