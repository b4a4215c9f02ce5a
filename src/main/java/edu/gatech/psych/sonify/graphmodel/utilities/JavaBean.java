/*
 * Base class that gives subclasses bean-style property change notification and a typed event
 * listener registry. Each instance owns a PropertyChangeSupport, with itself as the event source,
 * and a Swing EventListenerList. Every public method forwards to one of these two. Events raised
 * through the fire methods reach the listeners registered here, and the serialization hooks run
 * only the default field handling.
 */
package edu.gatech.psych.sonify.graphmodel.utilities;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.EventListener;

import javax.swing.event.EventListenerList;

public abstract class JavaBean implements Serializable{

	/**
	 * Both helpers are created in the constructor and are protected, so subclasses can use them
	 * directly.
	 */
	protected PropertyChangeSupport propertyChangeSupport;
	protected EventListenerList eventListeners;

	public JavaBean(){
		eventListeners = new EventListenerList();
		// Passing this makes the bean the source of every event that is fired.
		propertyChangeSupport = new PropertyChangeSupport(this);

	}

	// java.beans serialization support.
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		// Only default field handling runs, so both helper objects travel with the stream. Each of
		// these library classes writes only the listeners that are themselves serializable.
		in.defaultReadObject();
	    }
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
		    } 
	
	// java.beans property events support.
	public void	addPropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(listener);
	}
	public void	addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		// A named listener hears only events for that property name, while a plain listener hears
		// all events.
		propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
	}
	public void	removePropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(listener);
	}
	public void	removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
	}

	public PropertyChangeListener[]	getPropertyChangeListeners() {
		// The result includes named listeners, wrapped as PropertyChangeListenerProxy, along with
		// the plain ones.
		return propertyChangeSupport.getPropertyChangeListeners();
	}
	public PropertyChangeListener[]	getPropertyChangeListeners(String propertyName) {
		return propertyChangeSupport.getPropertyChangeListeners(propertyName);
	}

	public void	firePropertyChange(String propertyName,
			Object oldValue,
			Object newValue) {
		// PropertyChangeSupport skips the event when the old and new values are equal and
		// non-null, so setting a property to its current value notifies no one.
		propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
	}
	public void	firePropertyChange(String propertyName,
			int oldValue,
			int newValue) {
		// The int and boolean forms box their values and fire only when the two values differ.
		propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
	}
	public void	firePropertyChange(String propertyName,
			boolean oldValue,
			boolean newValue) {
		propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
	}
	public void firePropertyChange(PropertyChangeEvent evt){
		propertyChangeSupport.firePropertyChange(evt);
	}

	public void	fireIndexedPropertyChange(String propertyName,
			int index,
			Object oldValue,
			Object newValue) {
		// Listeners receive an IndexedPropertyChangeEvent that carries the element position, and
		// equal values are skipped as above.
		this.propertyChangeSupport.fireIndexedPropertyChange(propertyName, index, oldValue, newValue );
	}
	public void	fireIndexedPropertyChange(String propertyName,
			int index,
			int oldValue,
			int newValue) {
		this.propertyChangeSupport.fireIndexedPropertyChange(propertyName, index, oldValue, newValue );
	}
	public void	fireIndexedPropertyChange(String propertyName,
			int index,
			boolean oldValue,
			boolean newValue) {
		this.propertyChangeSupport.fireIndexedPropertyChange(propertyName, index, oldValue, newValue );
	}

	public boolean hasListeners(String propertyName){
		// Returns true if any plain listener exists or a listener is registered for this name.
		return this.propertyChangeSupport.hasListeners(propertyName);
	}
	
	//java.swing.util listener support
	public <T extends EventListener> void	addEventListener(Class<T> t, T listener){
		// The class argument is the key, and getEventListeners returns only the listeners added
		// under that exact class.
		this.eventListeners.add(t, listener);
	}
	public <T extends EventListener> void	removeEventListener(Class<T> t, T listener){
		// Removal needs the same class key and an equal listener that were used when adding.
		this.eventListeners.remove(t, listener);
	}
	public <T extends EventListener> T[]	getEventListeners(Class<T> t){
		return this.eventListeners.getListeners(t);
	}

	//TODO need fireEventChange?
	//TODO need fireTargetedEventChange?


	private static final long serialVersionUID = 5267534614602325760L;
}
