/*
 * Event raised by a single point element, wrapping the property change that caused it. It has no
 * list position, so index initialization does nothing. isElementValueChanged tells whether the
 * changed property was the element's value.
 */
package edu.gatech.psych.sonify.graphmodel.model.listeners;

import edu.gatech.psych.sonify.graphmodel.model.GraphPointElement;

import java.beans.PropertyChangeEvent;

public class GraphPointElementModelEvent extends ModelEvent
{
	private static final long serialVersionUID = 7905642792905872205L;
	PropertyChangeEvent event;
	public GraphPointElementModelEvent(GraphPointElement source, PropertyChangeEvent childEvent)
	{
		super(source, childEvent);
		this.event = childEvent;
	}

	public GraphPointElement getGraphPointElement()
	{
        return (GraphPointElement) getSource();
	}

	// NA to this type of event.
	protected void initializeListIndex(Integer listIndex)
	{
	}
	
	public boolean isElementValueChanged()
	{
		boolean valueChanged = false;
		// Without a property change the result is false; otherwise each check is printed to
		// standard output.
		if (this.getPropertyChangeEvent() != null)
		{
	        String eventName = this.getPropertyChangeEvent().getPropertyName();
	        System.out.println("checking.."+eventName);
	        if (eventName.equals(GraphPointElement.Properties.VALUE.name()))
	        {
	        	valueChanged = true;
	        }
		}
	
		return valueChanged;
	}
}
