package edu.gatech.psych.sonify.graphmodel.model;

import edu.gatech.psych.sonify.graphmodel.model.listeners.GraphPointElementModelEvent;
import edu.gatech.psych.sonify.graphmodel.model.listeners.GraphPointElementModelListener;
import edu.gatech.psych.sonify.graphmodel.model.listeners.GraphPointModelEvent;
import edu.gatech.psych.sonify.graphmodel.model.listeners.GraphPointModelListener;
import edu.gatech.psych.sonify.graphmodel.model.listeners.ModelEvent;
import edu.gatech.psych.sonify.graphmodel.rendering.Rendering;

import java.beans.PropertyChangeEvent;

/**
 * GraphPoint contains a set of GraphPointElements. Each GraphPointElement is a
 * dimension that has a value along that dimension. These GraphPointElements are
 * ordered. For more information on GraphPointElement:
 * 
 * @see {@link edu.gatech.psych.sonify.graphmodel.model.GraphPointElement}
 */
public class GraphPoint extends RenderingContainer implements
		GraphPointElementModelListener {

	private static final long serialVersionUID = 6660644903826287343L;
	private GraphPointElementList dimensions = new GraphPointElementList();

	public static enum Properties {ADD_ELEMENT, REMOVE_ELEMENT, CHANGE_ELEMENT};
	
	/**
	 * Creates a GraphPoint with the given GraphPointElements as dimensions
	 */
	public GraphPoint(GraphPointElement... dimensions) {
		super();
		initialize();
		addDimensions(dimensions);
	}

	/**
	 * Constructors result in a GraphPoint Object with no GraphPointElements
	 */
	public GraphPoint() {
		super();
		initialize();
	}

	/**
	 * Creates a GraphPoint with the given GraphPointElement as its only
	 * dimension
	 */
	public GraphPoint(GraphPointElement dimension) {
		super();
		initialize();
		addDimension(dimension);
	}

	/**
	 * Creates a GraphPoint with one GraphPointElement per given value
	 */
	public GraphPoint(Double... doubles) {
		// Every value, null included, becomes its own element, so (null, null) yields a
		// two-dimension point.
		super();
		initialize();
		for (Double d : doubles) {
			addDimension(new GraphPointElement(d));
		}
	}

	private void initialize() {
		addPropertyChangeListener(this);
	}

	@Override
	public String toString() {
		String s = "";
		s += "(";
		for (GraphPointElement element : dimensions) {
			s += element.toString() + " ";
		}
		s += ")";
		return s;
	}

	/*
	 * ModelListener-type Methods
	 */

	/**
	 * Fires a GraphPointModelEvent to all listening GraphPointModelListener's
	 * with this GraphPoint set as the {@link GraphPointModelEvent}'s source
	 * object.
	 * 
	 * @param m
	 *            A GraphPointModelEvent with a GraphPoint Source Object that
	 *            should be fired to listening GraphPointModelListener's.
	 */
	private void fireGraphPointModelEvent(GraphPointModelEvent m) {
		GraphPointModelListener[] listeners = eventListeners
				.getListeners(GraphPointModelListener.class);
		for (GraphPointModelListener listener : listeners) {
			listener.graphPointModelChanged(m);
		}
	}

	/*
	 * UI-type Methods
	 */

	/**
	 * Adds a
	 * {@link edu.gatech.psych.sonify.graphmodel.model.listeners.GraphPointModelListener GraphPointModelListener}
	 * to the list of listeners of changes to this {@link GraphPoint}
	 */
	public void addGraphPointModelListener(GraphPointModelListener listener) {
		addEventListener(GraphPointModelListener.class, listener);
	}

	/*
	 * General Methods
	 */
	@Override
	public GraphPoint copy(boolean shouldCopyListeners) {
		// Elements and renderings are copied individually, so changes to the copy's elements do
		// not reach this point.
		GraphPoint cpy = new GraphPoint();
		for (GraphPointElement element : getDimensions()) {
			cpy.addDimension(element.copy(shouldCopyListeners));
		}
		Rendering[] renderings = getRenderings();
		for (Rendering r : renderings) {
			cpy.replaceRenderingOfSameType(r.copy(shouldCopyListeners));
		}
		if (shouldCopyListeners) {
			copyListenersTo(GraphPointModelListener.class, cpy);
		}
		return cpy;
	}

	/*
	 * Property Methods
	 */

	/**
	 * @return the list of dimensions currently contained in this GraphPoint;
	 *         if there are no dimensions the list will be empty.
	 */
	public GraphPointElementList getDimensions() {
		// Returns the live list. Edits made through it bypass listener registration and events.
		return dimensions;
	}

	/**
	 * Returns the GraphPointElement at the dimensionIndex parameter.
	 * 
	 * @param dimensionIndex
	 *            The dimensionIndex of the GraphPointElement to return.
	 * @return The GraphPointElement at dimensionIndex.
	 */
	public GraphPointElement getDimensionAt(int dimensionIndex) {
		return dimensions.get(dimensionIndex);
	}

	/**
	 * @param name
	 *            The name (String) of the dimension (GraphPointElement) to
	 *            return.
	 * @return The GraphPointElement stored in a GraphPoint is returned whose
	 *         name matches name.
	 */
	public GraphPointElement getDimensionWithLabel(String name) {
		// No early exit, so when several dimensions share a name, the last one wins. Null elements
		// and null names never match.
		GraphPointElement e = null;
		for (GraphPointElement element : dimensions) {
			if (element != null && element.getName() != null
					&& element.getName().equals(name)) {
				e = element;
			}
		}
		return e;
	}

	/**
	 * Counts the number of dimensions currently set in this GraphPoint.
	 * 
	 * @return The count of dimensions in this GraphPoint. This should always be
	 *         {@linkplain GraphPoint}>= 0
	 */
	public int getDimensionCount() {
		return dimensions.size();
	}

	/**
	 * Adds a GraphPointElement to the end of the list of GraphPointElements
	 * stored in this GraphPoint.
	 * 
	 * @param p
	 *            The GrapPointElement to add to this
	 *            GraphPointElement;p should not be null.
	 */
	public void addDimension(GraphPointElement p) {
		try {
			// Passing the current count always takes the append branch of setDimensionAt.
			setDimensionAt(getDimensionCount(), p);
		} catch (DimensionTooBigException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds an array of GraphPointElement's to the list of GraphPointElement's
	 * stored in this GraphPoint.
	 * 
	 * @param ds
	 *            A list of GraphPointElement's to add to this GraphPoint.
	 */
	public void addDimensions(GraphPointElement[] ds) {
		for (GraphPointElement p : ds)
			addDimension(p);
	}

	/**
	 * Adds a list of GraphPointElement's to the list of GraphPointElement's
	 * stored in this GraphPoint.
	 * 
	 * @param ds
	 *            A list of GraphPointElement's to add to this GraphPoint.
	 */
	public void addDimensions(GraphPointElementList ds) {
		for (GraphPointElement g : ds)
			addDimension(g);
	}

	/**
	 * Deletes the GraphPointElement at index dimensionIndex
	 * 
	 * @param dimensionIndex
	 *            The index of the GrapPointElement to remove.
	 */
	public void removeDimensionAt(int dimensionIndex) {
		// tempIndex records the removed position. Old and new values are both null, so listeners
		// learn only the index.
		// The removed element stops forwarding its events to this point.
		dimensions.remove(dimensionIndex).removeEventListener(GraphPointElementModelListener.class, this);
		tempIndex = dimensionIndex;
		firePropertyChange(Properties.REMOVE_ELEMENT.name(), null, null);
	}

	/**
	 * Removes all the GraphPointElement's currently in this GraphPoint. Calls
	 * removeDimensionAt individually on all GraphPointElement's currently in
	 * this GraphPoint.
	 */
	public void removeAllDimensions() {
		// This always removes index 0, so every REMOVE_ELEMENT event reports index 0.
		while (dimensions.size() > 0)
			removeDimensionAt(0);
	}

	/**
	 * Replaces the GraphPointElement at index dimensionIndex with p, or
	 * appends p if dimensionIndex equals the current dimension count.
	 * 
	 * @param dimensionIndex
	 *            The index of the dimension to set to p
	 * @param p
	 *            The GraphPointElement to insert.
	 */
	public void setDimensionAt(int dimensionIndex, GraphPointElement p)
			throws DimensionTooBigException {
		// Any index other than the count must already exist, or getDimensionAt's lookup fails
		// before anything changes. This body never throws DimensionTooBigException itself. An
		// append fires with a null old value, and a replacement fires with the replaced element.
		GraphPointElement before = null;
		if (getDimensionCount() == dimensionIndex) {
			dimensions.add(p);
			p.addGraphPointElementModelListener(this);
		} else {
			before = getDimensionAt(dimensionIndex);
			dimensions.set(dimensionIndex, p);
			// The replaced element stops forwarding its events to this point.
			before.removeEventListener(GraphPointElementModelListener.class,
					this);
			p.addGraphPointElementModelListener(this);
		}

		tempIndex = dimensionIndex;
		firePropertyChange(Properties.CHANGE_ELEMENT.name(), before, p);
	}

	/**
	 * Removes all the current GraphPointElement's for this GraphPoint and
	 * replaces them with the GraphPointElement's from the list ds parameter.
	 * The order of the ds List is preserved for new dimensions.
	 * 
	 * @param ds
	 *            is a list of GraphPointElement's to add to this GraphPoint.
	 */
	public void setDimensions(GraphPointElementList ds) {
		// Passing this point's own getDimensions() list empties it first, so the point ends with
		// no dimensions.
		removeAllDimensions();
		addDimensions(ds);
	}

	/**
	 * Fetches the dimension labelled as time, or the first dimension if there
	 * is none. Returns null if this point has no dimensions.
	 */
	public GraphPointElement getTimeDimension() {
		// A point with no element named TIME_NAME falls back to its first dimension.
		GraphPointElement e = getDimensionWithLabel(GraphPointElement.TIME_NAME);
		
		if (e == null && getDimensionCount() >= 1)
			e = getDimensionAt(0);
		
		return e;
	}

	/**
	 * @see {@link edu.gatech.psych.sonify.graphmodel.model.listeners.GraphPointElementModelListener}
	 */
	public void graphPointElementModelChanged(
			GraphPointElementModelEvent graphPointElementModelEvent) {
		// Element changes are passed on to this point's listeners, wrapped with this point as the
		// source.
		fireGraphPointModelEvent(new GraphPointModelEvent(this,
				graphPointElementModelEvent));
	}

	@Override
	public GraphPointModelEvent createModelEvent(
			PropertyChangeEvent propertyChangeEvent, Integer listIndex) {
		return new GraphPointModelEvent(this, propertyChangeEvent, listIndex);
	}

	@Override
	protected void fireModelEvent(ModelEvent modelEvent) {
		fireGraphPointModelEvent(new GraphPointModelEvent(this, modelEvent
				.getPropertyChangeEvent(), modelEvent.getListIndex()));
	}

}
