/*
 * Wraps a change coming from a graph line, either a raw property change or a nested point event,
 * and records which point of the line it concerns. The point index is either passed in explicitly
 * or found by searching the line's points for the child event's point. getElementIndex reaches one
 * level further down, into the nested point event.
 */
package edu.gatech.psych.sonify.graphmodel.model.listeners;

import edu.gatech.psych.sonify.graphmodel.model.GraphLine;
import edu.gatech.psych.sonify.graphmodel.model.GraphPoint;

import java.beans.PropertyChangeEvent;

/**
 * Wraps a prop change event into a GraphLine event instead.
 *
 */
public class GraphLineModelEvent extends ModelEvent
{
    private static final long serialVersionUID = -7985938369844697811L;

    public GraphLineModelEvent(GraphLine source, PropertyChangeEvent childEvent)
    {
        super(source, childEvent);
        initializeListIndex(null);
    }

    public GraphLineModelEvent(GraphLine source, GraphPointModelEvent childEvent)
    {
        super(source, childEvent);
        initializeListIndex(null);
    }

    // gives the event an explicit point index
    public GraphLineModelEvent(GraphLine source, PropertyChangeEvent childEvent, Integer pointIndex)
    {
        super(source, childEvent);
        initializeListIndex(pointIndex);
    }

    /**
     * @param listIndex explicit point index, or null to look it up from the child event
     */
    protected void initializeListIndex(Integer listIndex)
    {
        // explicit index has been passed
        if (listIndex != null)
        {
            this.listIndex = listIndex;
        }
        else if (getSource() == null || getChildEvent() == null || getChildEvent().getGraphPoint() == null)
        {
            // With no source, no child event or no point in it there is nothing to search for, so
            // the index is left unset here.
            return;
        }

        else
        {
            GraphPoint point = getChildEvent().getGraphPoint();
            GraphPoint[] elements = getGraphLine().getPoints();
            int i = 0;
            // Points are matched by identity, not equals, and the first match wins. For example, a
            // point stored third in getPoints() gives index 2, while a point not held by the line
            // leaves the index unset.
            for (GraphPoint element : elements)
            {
                if (element == point)
                {
                    this.listIndex = i;
                    return;
                }
                i++;
            }
        }
    }

    public GraphLine getGraphLine()
    {
        return (GraphLine) getRenderingContainer();
    }

    public GraphPointModelEvent getChildEvent()
    {
        return (GraphPointModelEvent) childEvent;
    }

    public Integer getPointIndex()
    {
        return listIndex;
    }

    public Integer getElementIndex()
    {
        Integer elementIndex = null;
        // Returns null unless the child is a point event; in that case the point event's element
        // index is passed through.
        if (hasChildEvent() && childEvent instanceof GraphPointModelEvent)
        {
            GraphPointModelEvent childGraphPointModelEvent = (GraphPointModelEvent) childEvent;
            elementIndex = childGraphPointModelEvent.getElementIndex();
        }
        return elementIndex;
    }
}
