/*
 * Carries a change coming from a graph, either a raw property change or a nested line event, and
 * locates it by line index. The line index is passed in explicitly or found by searching the
 * graph's lines for the child event's line. Point and element indexes are read through the nested
 * line event. Together these map the change to a grid cell: the point index is the row, and the
 * column comes from the element and line indexes.
 */
package edu.gatech.psych.sonify.graphmodel.model.listeners;

import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.model.GraphLine;

import java.beans.PropertyChangeEvent;

public class GraphModelEvent extends ModelEvent
{
    private static final long serialVersionUID = 387590215658970551L;

    public GraphModelEvent(Graph source, PropertyChangeEvent childEvent)
    {
        super(source, childEvent);
        initializeListIndex(null);
    }

    public GraphModelEvent(Graph source, GraphLineModelEvent childEvent)
    {
        super(source, childEvent);
        initializeListIndex(null);
    }

    // gives the event an explicit line index
    public GraphModelEvent(Graph source, PropertyChangeEvent childEvent, Integer lineIndex)
    {
        // Unlike the other two constructors, this one does not call initializeListIndex itself;
        // the explicit index goes to the superclass constructor instead.
        super(source, childEvent, lineIndex);
    }

    /**
     * @param listIndex explicit line index, or null to look it up from the child event
     */
    protected void initializeListIndex(Integer listIndex)
    {
        // explicit index has been passed
        if (listIndex != null)
        {
            this.listIndex = listIndex;
        }
        else if (getSource() == null || getChildEvent() == null || getChildEvent().getGraphLine() == null)
        {
            return;
        }

        else
        {
            GraphLine line = getChildEvent().getGraphLine();
            GraphLine[] elements = getGraph().getLines();
            int i = 0;
            // Lines are matched by identity and the first match wins; a line that is not among the
            // graph's lines leaves the index unset.
            for (GraphLine element : elements)
            {
                if (element == line)
                {
                    this.listIndex = i;
                    return;
                }
                i++;
            }
        }
    }

    public Graph getGraph()
    {
        return (Graph) getRenderingContainer();
    }

    public GraphLineModelEvent getChildEvent()
    {
        return (GraphLineModelEvent) childEvent;
    }

    public Integer getLineIndex()
    {
        return listIndex;
    }

    public Integer getPointIndex()
    {
        Integer pointIndex = null;
        // When there is no line event child, getChildGraphLineModelEvent yields null and so does
        // this getter.
        GraphLineModelEvent childGraphLineModelEvent = getChildGraphLineModelEvent();

        if (childGraphLineModelEvent != null)
        {
            pointIndex = childGraphLineModelEvent.getPointIndex();
        }

        return pointIndex;
    }

    public Integer getElementIndex()
    {
        Integer elementIndex = null;
        GraphLineModelEvent childGraphLineModelEvent = getChildGraphLineModelEvent();

        if (childGraphLineModelEvent != null)
        {
            elementIndex = childGraphLineModelEvent.getElementIndex();
        }

        return elementIndex;
    }

    public Integer getGridRow()
    {
        return getPointIndex();
    }

    public Integer getGridColumn()
    {
        Integer elementIndex = getElementIndex();
        Integer lineIndex = getLineIndex();

        Integer gridColumnIndex = null;

        if (elementIndex != null && lineIndex != null)
        {
            // map dimension Index to grid index
            gridColumnIndex = elementIndex == 0 ? 0 : elementIndex + lineIndex;
        }

        return gridColumnIndex;
    }

    /**
     * Returns the child only when it is a line event and null otherwise, so the index getters can
     * test it for null instead of checking its type.
     */
    private GraphLineModelEvent getChildGraphLineModelEvent()
    {
        GraphLineModelEvent childGraphLineModelEvent = null;
        if (hasChildEvent() && childEvent instanceof GraphLineModelEvent)
        {
            childGraphLineModelEvent = (GraphLineModelEvent) childEvent;
        }

        return childGraphLineModelEvent;
    }
}
