package edu.gatech.psych.sonify.graphmodel.model;

import edu.gatech.psych.sonify.graphmodel.utilities.JavaBean;

import java.beans.PropertyChangeListener;
import java.util.EventListener;

import javax.swing.event.EventListenerList;

/**
 * This class is the parent of all classes in the model and is then the parent
 * of all visible model objects that can be listened to.
 * 
 * GraphObject extends
 * {@link edu.gatech.psych.sonify.graphmodel.utilities.JavaBean JavaBean} which
 * provides simple helper methods for JavaBeans-type behavior.
 */
public abstract class GraphObject extends JavaBean {

	private static final long serialVersionUID = -7765414207394802006L;

	/**
	 * Subclasses return an independent copy. When shouldCopyListeners is true, the copy is also
	 * registered with the same listener instances.
	 */
	public abstract GraphObject copy(boolean shouldCopyListeners);

	/**
	 * This method will copy listeners to a destination other GraphObject. By
	 * default it calls
	 * 
	 * @see {@link GraphObject#copyEventListenersTo(Class, GraphObject)} and
	 * @see {@link GraphObject#copyPropertyChangeListenersTo(GraphObject)}
	 *      <b>Note:</b> Child classes should be sure to call super.
	 *      {@linkplain GraphObject#copyListenersTo(Class, GraphObject)
	 *      copyListenersTo(Class listenerClass, GraphObject gObject)}
	 * 
	 * 
	 */
	public <T extends EventListener> void copyListenersTo(Class<T> listenerClass,
			GraphObject gObject) {
		// JavaBeans-stype listeners
		copyEventListenersTo(listenerClass, gObject);
		// Property change listeners are copied whatever listenerClass is. Objects that listen to
		// themselves, such as GraphLine and GraphPoint, therefore also end up with the original as
		// a listener on the copy.
		copyPropertyChangeListenersTo(gObject);
	}

	// ##################################
	// #### EventListener Helper Methods ##
	// ##################################

	/**
	 * Helper method to copy the EventListeners of type listenerClass to
	 * another GraphObject.
	 */
	public <T extends EventListener> void copyEventListenersTo(Class<T> listenerClass,
			GraphObject gObject) {
		// Only listeners registered under listenerClass are copied. The instances are shared, not
		// duplicated.
		T[] listeners = getEventListeners(listenerClass);
		for (T listener : listeners) {
			gObject.addEventListener(listenerClass, listener);
		}
	}

	/**
	 * Helper method to copy the PropertyChangeListeners to another GraphObject.
	 */
	public void copyPropertyChangeListenersTo(GraphObject gObject) {
		PropertyChangeListener[] listeners = getPropertyChangeListeners();
		for (PropertyChangeListener listener : listeners) {
			gObject.addPropertyChangeListener(listener);
		}
	}

	/**
	 * Remove all EventListeners and PropertyChangeListeners from this
	 * GraphObject
	 * 
	 * @see {@link GraphObject#removeAllEventListeners()} and
	 * @see {@link GraphObject#removeAllPropertyChangeListeners()}
	 */
	public void removeAllListeners() {
		removeAllEventListeners();
		removeAllPropertyChangeListeners();
	}

	/**
	 * Remove all EventListeners from this GraphObject
	 */
	public void removeAllEventListeners() {
		// This swaps in a new empty list, so listeners are dropped without any notification.
		eventListeners = new EventListenerList();
	}

	/**
	 * Remove all PropertyChangeListeners from this GraphObject
	 */
	public void removeAllPropertyChangeListeners() {
		// Iterates a snapshot array so removal does not disturb the loop. This also drops the
		// object's own self-registration, so its own changes stop reaching it.
		PropertyChangeListener[] gObjectListeners = getPropertyChangeListeners();
		for (PropertyChangeListener listener : gObjectListeners) {
			removePropertyChangeListener(listener);
		}

	}

}
