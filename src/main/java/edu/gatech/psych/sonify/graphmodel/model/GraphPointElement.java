package edu.gatech.psych.sonify.graphmodel.model;

import edu.gatech.psych.sonify.graphmodel.model.listeners.GraphPointElementModelEvent;
import edu.gatech.psych.sonify.graphmodel.model.listeners.GraphPointElementModelListener;
import edu.gatech.psych.sonify.graphmodel.model.listeners.ModelEvent;
import edu.gatech.psych.sonify.graphmodel.rendering.Rendering;
import edu.gatech.psych.sonify.graphmodel.utilities.NullChecker;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/** Stores the smallest element of a data value
 * 
 */
public class GraphPointElement
	extends RenderingContainer
	implements Cloneable, Comparable<GraphPointElement> {
	
	private static final long serialVersionUID = 1002111923233925639L;
	
	/** Properties of this element that fire property change events when
	 * they are set.
	 * 
	 */
	public static enum Properties { NAME, 
								   VALUE
	}
	
	public static String TIME_NAME = "Time";
	
	private String name = null;      // Name of value, e.g., "Time", "Volume", etc.
	private ElementValue value = null;
	
	public GraphPointElement()
	{ initialize(null, null); }
	
	// constructors
	public GraphPointElement(String name, ElementValue value)
		{ initialize(name, value); }
	
	public GraphPointElement(String name, Number value)
		{ initialize(name, new NumberElementValue(value)); }
	
	public GraphPointElement(Number value)
		{ initialize(null, new NumberElementValue(value)); }
	
	public GraphPointElement(String name)
		{ initialize(name, null); }
	
	public GraphPointElement(ElementValue value)
		{ initialize(null, value); }
	
	private void initialize(String name, ElementValue value) {
		// The element listens to its own property changes, and this is registered before the name
		// and value are set, so those first sets already fire through it.
		addPropertyChangeListener(this);
		setName(name);
		setValue(value);
	}
	
	/** Fires the model event specific to GraphPointElement objects
	 * 
	 * @param event the specific model event to be fired
	 */
	private void fireGraphPointElementModelEvent(final GraphPointElementModelEvent event) {
		GraphPointElementModelListener[] listeners =
			   	   eventListeners.getListeners(GraphPointElementModelListener.class);
		for(GraphPointElementModelListener l : listeners) {
			l.graphPointElementModelChanged(event);
		}
	}
	
	/** Adds a listener specific to GraphPointElement objects
	 * 
	 * @param listener the GraphPointElementModelListener to be added
	 */
	public void addGraphPointElementModelListener(GraphPointElementModelListener listener) {
		addEventListener(GraphPointElementModelListener.class, listener);
	}
	
	/** Compares one GraphPointElement to another GraphPointElement.  Note, this
	 * is probably useless beyond just sorting sets of GraphPoints, because you
	 * would otherwise just compare values using ElementValue's compareTo method.
	 * This has the benefit of catching null comparison exceptions.
	 * <p>
	 * Note that an element with a null value is considered less than an
	 * element with a non-null value.
	 * 
	 * @param element the element against which this GraphPointElement
	 * will be compared.
	 * @return -1 if this element is less than the input element or its value is null,
	 * 0 if this element is equal to the input element, or +1 if this element
	 * is greater than the input element or the input element's value is null.
	 * @see ElementValue#compareTo(ElementValue)
	 */
	@Override
	public int compareTo(GraphPointElement element) {
		// The null checks below let elements with null values be sorted without calling compareTo
		// on null; a null value sorts before any non-null value.
		ElementValue thisValue = getValue();
		ElementValue elementValue = element.getValue();
		
		int result = 0;
		switch(NullChecker.nullCheck(thisValue, elementValue)) {
		case both:
			result = 0;
			break;
		case first:
			result = -1;
			break;
		case second:
			result = 1;
			break;
		case none:
			// Only reached when both values are non-null, so the value's own ordering decides.
			result = thisValue.compareTo(elementValue);
			break;
		default:
			break;
		}
		
		return result;
	}
	
	/** Compares one GraphPointElement to another GraphPointElement.
	 * 
	 * @param o the GraphPointElement to which this GraphPointElement
	 * will be compared.
	 * @return true if the name and value for this element and the input
	 * element are equal or false otherwise.  If both values are null,
	 * this element is not null, and the element is not null, this is
	 * considered equal.  However, if all values are the same but the names
	 * are null and not null, this is not equal.
	 */
	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if (o != null && o instanceof GraphPointElement) {
			GraphPointElement element = (GraphPointElement) o;
			
			String thisName = getName();
			ElementValue thisValue = getValue();
			
			String elementName = element.getName();
			ElementValue elementValue = element.getValue();
			
			// Two null values count as equal; a null and a non-null value never do.
			boolean valuesAreEqual = 
			   NullChecker.areBothNull(thisValue, elementValue)
			   ||
			   (NullChecker.areBothNotNull(thisValue, elementValue)
					   && thisValue.equals(elementValue))
			;
			
			if (valuesAreEqual)
			{
				// Names follow the same rule as values: both null is equal, one null is not.
				if (NullChecker.areBothNull(thisName, elementName)
					 || (NullChecker.areBothNotNull(thisName, elementName)
					      && thisName.equals(elementName)))
					{ result = true; }
				else { result = false; }
			}
			else
			{ result = false; }
		}
        
        return result;
	}
	
	/** Returns string representation of this element
	 * 
	 * @return String representation
	 */
	@Override
	public String toString() {
		// A null value prints as "null", so "Time:null" rather than a failure.
		String valueText = (getValue() == null ? "null" : getValue().toString());
		return (getName()+":"+valueText);
	}
	
	/** Returns name of value this element represents
	 * 
	 * @return name of this value, if available.  Returns null if
	 * the name has not been set.
	 */
	public String getName() { return name; }
	
	/** Sets new name for this element's value
	 * 
	 * @param name the new name of this element's value
	 */
	public void setName(String name) { 
		String oldName = this.name;
		this.name = name;
		// Fired even when the name does not change; the property change support decides whether
		// equal old and new values reach listeners.
		firePropertyChange(Properties.NAME.name(), oldName, name);
	}
	
	/** Gets the value for this element
	 * 
	 * @return the value
	 */
	public ElementValue getValue() { return value; }
	
	/** Sets the new value for this element
	 * 
	 * @param newValue the new value
	 */
	public void setValue(ElementValue newValue) {
		ElementValue oldValue = getValue();
		value = newValue;
		firePropertyChange(Properties.VALUE.name(), oldValue, newValue);
	}
	
	/** Gets a number for numerical analysis of this element
	 * 
	 * @return value as a number.  Returns null if the value is null.
	 */
	public Double getValueAsDouble() {
		// A null value gives null, not 0, so callers must check before unboxing.
		return (getValue() != null ? getValue().getValueAsDouble() : null);
	}
	
	/** Creates a model event specific to GraphPointElement objects
	 * 
	 * @param event the property change event that will be used as the parent of this model event
	 * @param parameter_child not used
	 * @return created model event
	 */
	@Override
	public ModelEvent createModelEvent(PropertyChangeEvent event, Integer parameter_child) {
		return new GraphPointElementModelEvent(this, event);
	}
	
	/** Fires the property change event of the input model event to the
	 * GraphPointElementModelListeners as an event of this element.
	 * 
	 * @param event the model event to fire
	 */
	@Override
	protected void fireModelEvent(ModelEvent event) {
		fireGraphPointElementModelEvent(new GraphPointElementModelEvent(this, event.getPropertyChangeEvent()));
	}
	
	/** Creates a copy of this GraphPointElement with a copied name, value
	 * and renderings.  The property change listeners and element model
	 * listeners of this element are added to the copy.
	 * 
	 * @param copyListeners copy property listeners?
	 * @return the new copy of this GraphPointElement
	 */
	@Override
	public GraphPointElement copy(boolean copyListeners) {
		// A new String is built so the copy never shares the name instance with this element.
		String nameCopy = getName() == null ? null : new String(getName());
		ElementValue valueCopy = getValue() == null ? null : getValue().copy(copyListeners);
		
		GraphPointElement result =
			new GraphPointElement(nameCopy, valueCopy);
		
		// Property change listeners and element model listeners are always added to the copy,
		// whatever copyListeners says; the flag only affects the value, the renderings and the
		// final copyListenersTo call.
		PropertyChangeListener[] pcls = this.getPropertyChangeListeners();
		for (PropertyChangeListener pcl : pcls)
			{ result.addPropertyChangeListener(pcl); }
		
		GraphPointElementModelListener[] gpemls = this.getEventListeners(GraphPointElementModelListener.class);
		for (GraphPointElementModelListener gpeml : gpemls)
			{ result.addGraphPointElementModelListener(gpeml); }
		
		// copy renderings
		Rendering[] renderings = this.getRenderings();
		// Each rendering is copied and replaces any rendering of the same type already on the
		// copy.
		for (Rendering rendering : renderings)
			{ result.replaceRenderingOfSameType(rendering.copy(copyListeners)); }
		
		// copy object properties listeners
		if (copyListeners) { 
			this.copyListenersTo(GraphPointElementModelListener.class, result);
		}
		
		return result;
	}
	
} // end class GraphPointElement
