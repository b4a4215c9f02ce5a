package edu.gatech.psych.sonify.graphmodel.model;

import edu.gatech.psych.sonify.graphmodel.model.listeners.GraphLineModelEvent;
import edu.gatech.psych.sonify.graphmodel.model.listeners.GraphLineModelListener;
import edu.gatech.psych.sonify.graphmodel.model.listeners.GraphPointModelEvent;
import edu.gatech.psych.sonify.graphmodel.model.listeners.GraphPointModelListener;
import edu.gatech.psych.sonify.graphmodel.model.listeners.ModelEvent;
import edu.gatech.psych.sonify.graphmodel.rendering.Rendering;

import java.beans.PropertyChangeEvent;

/**
 * Line contains a set of points, as well as a set of renderings for those
 * points.
 * 
 * A line can be visual, have sound, or have any other kind of output device.
 * These are defined here:
 * {@link edu.gatech.psych.sonify.graphmodel.rendering.Rendering Rendering}
 * 
 * It is important to note that not all "valid" points may be rendered; for
 * example: a MIDI rendering may have 3 dimensions in a point to work with and
 * may need those 3 dimensions to make sense. However, you can have a line with
 * 1 dimension and a line with 4 dimensions. The line with 1 dimension may not
 * work correctly with the MIDI rendering if all the other lines have values for
 * all 3 dimensions in the MIDI rendering.
 */
public class GraphLine extends RenderingContainer implements
		GraphPointModelListener {
	private static final long serialVersionUID = 3581553876529363659L;
	private GraphPointList graphPoints = new GraphPointList();
	public static enum Properties {ADD_POINT, REMOVE_POINT, CHANGE_POINT, CHANGE_NAME};
	public String lineName = null;
	boolean show = true;

	public void setVisibility(boolean vis) {
		show = vis;
	}

	public boolean getVisibility() {
		return show;
	}

	public GraphLine(GraphPointList points) {
		super();
		initialize(points);
	}

	public GraphLine() {
		super();
		initialize(null);
	}

	private void initialize(GraphPointList points) {
		if (points != null)
			setPoints(points);
		// The line registers itself as a property change listener of its own events.
		this.addPropertyChangeListener(this);
	}

	/*
	 * ModelListener-type Methods
	 */
	private void fireGraphLineModelEvent(GraphLineModelEvent graphLineModelEvent) {
		GraphLineModelListener[] listeners = eventListeners
				.getListeners(GraphLineModelListener.class);

		for (GraphLineModelListener listener : listeners)
			listener.graphLineModelChanged(graphLineModelEvent);
	}

	/*
	 * UI-type Methods
	 */

	public void addGraphLineModelListener(GraphLineModelListener listener) {
		addEventListener(GraphLineModelListener.class, listener);
	}

	/*
	 * Simple Data Manipulation Methods
	 */

	public int addPoint(GraphPoint gp) throws Exception {
		graphPoints.add(gp);
		gp.addGraphPointModelListener(this);
		setIndexAtPoint(gp);

		firePropertyChange(Properties.ADD_POINT.name(), null, gp);
		return graphPoints.size();
	}

	/**
	 * An out-of-range index yields null instead of throwing.
	 */
	public GraphPoint getPointAt(int index) {
		GraphPoint gp = null;
		if (index >= 0 && index < graphPoints.size())
			gp = graphPoints.get(index);
		return gp;
	}

	public int getPointCount() {
		return graphPoints.size();
	}

	/**
	 * Returns false without change when the index is out of range. The replaced point stops
	 * forwarding events to this line.
	 */
	public boolean setPointAt(GraphPoint gp, int index) {
		if (index < 0 || index >= graphPoints.size())
			return false;
		GraphPoint olderPoint = graphPoints.set(index, gp);
		olderPoint.removeEventListener(GraphPointModelListener.class, this);
		gp.addGraphPointModelListener(this);
		setIndexAtPoint(gp);

		firePropertyChange(Properties.CHANGE_POINT.name(), olderPoint,
				graphPoints.get(index));
		return true;
	}

	@Override
	public String toString() {
		String s = "";
		s += "Line.toString(): ";
		s += "point count: " + getPointCount();
		s += "; Points are: ";
		for (int index = 0; index < graphPoints.size(); index++)
			s += graphPoints.get(index) + ", ";
		return s;
	}

	@Override
	public GraphLine copy(boolean shouldCopyListeners) {
		GraphPointList gps = new GraphPointList();
		for (int i = 0; i < graphPoints.size(); i++) {
			gps.add(graphPoints.get(i).copy(shouldCopyListeners));
		}
		GraphLine gl = new GraphLine(gps);
		gl.setLineName(getLineName() == null ? null : new String(getLineName()));
		Rendering[] renderings = getRenderings();
		for (Rendering r : renderings) {
			gl.replaceRenderingOfSameType(r.copy(shouldCopyListeners));
		}
		if (shouldCopyListeners) {
			copyListenersTo(GraphLineModelListener.class, gl);
		}
		return gl;
	}

	/**
	 * Returns true if this line contains no points
	 */
	public boolean isEmpty() {
		return graphPoints.isEmpty();
	}

	public void removeAllPoints() {
		// iterate over a snapshot since removePoint modifies the list
		for (GraphPoint gp : getPoints()) {
			removePoint(gp);
		}
	}

	public void removePoint(GraphPoint gp) {
		// This must run before the removal, while the point is still in the list, so tempIndex
		// holds its old position. If gp is not in the line, tempIndex keeps its previous value and
		// REMOVE_POINT still fires.
		setIndexAtPoint(gp);
		graphPoints.remove(gp);
		gp.removeEventListener(GraphPointModelListener.class, this);

		firePropertyChange(Properties.REMOVE_POINT.name(), gp, null);
	}

	/**
	 * Matches by identity and stops at the first match, so a point added twice reports its
	 * earliest position.
	 */
	public void setIndexAtPoint(GraphPoint gp) {
		int index = 0;
		for (GraphPoint pt : graphPoints) {
			if (pt == gp) {
				tempIndex = index;
				break;
			}
			index++;
		}
	}

	public void removePointAtIndex(int index) {
		removePoint(graphPoints.get(index));
	}

	/**
	 * Returns a snapshot array, so changes to it do not affect the line.
	 */
	public GraphPoint[] getPoints() {
		GraphPoint[] gps = new GraphPoint[graphPoints.size()];
		return graphPoints.toArray(gps);
	}

	/**
	 * Returns the live list. Edits made through it bypass listener registration and fire no
	 * events.
	 */
	public GraphPointList getPointsAsList() {
		return graphPoints;
	}

	/**
	 * Unlike the list overload, this does not check for a null argument.
	 */
	public void setPoints(GraphPoint[] gps) {
		removeAllPoints();
		for (GraphPoint gp : gps) {
			try {
				addPoint(gp); // Handles notification too
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void setPoints(GraphPointList gps) {
		// A null list leaves the current points untouched.
		if (gps == null)
			return;
		removeAllPoints();
		for (GraphPoint gp : gps) {
			try {
				addPoint(gp);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/*
	 * Simple Helper Methods
	 */
	public int getDimensionCount() {
		// This is the largest dimension count of any point. An empty line gives 0.
		int dimCount = 0;
		for (GraphPoint gp : getPoints()) {
			dimCount = Math.max(gp.getDimensionCount(), dimCount);
		}
		return dimCount;
	}

	public GraphPointElementList getDimension(Integer dimIndex) {
		return graphPoints.loadRelevantElements(dimIndex);
	}

	public GraphPointElementList getDimension(String dimName) {
		return graphPoints.loadRelevantElements(dimName);
	}

	public GraphPointElementList getDimension(Identifier dimId) {
		return graphPoints.loadRelevantElements(dimId);
	}

	/*
	 * GraphPointModelListener Methods
	 */

	public void graphPointModelChanged(GraphPointModelEvent graphPointModelEvent) {
		fireGraphLineModelEvent(new GraphLineModelEvent(this,
				graphPointModelEvent));
	}

	@Override
	public ModelEvent createModelEvent(PropertyChangeEvent propertyChangeEvent,
			Integer listIndex) {
		return new GraphLineModelEvent(this, propertyChangeEvent, listIndex);
	}

	@Override
	protected void fireModelEvent(ModelEvent modelEvent) {
		fireGraphLineModelEvent(new GraphLineModelEvent(this,
				modelEvent.getPropertyChangeEvent(), modelEvent.getListIndex()));
	}

	/**
	 * @param lineName
	 *            the lineName to set
	 */
	public void setLineName(String lineName) {
		String oldName = this.lineName;
		this.lineName = lineName;
		firePropertyChange(Properties.CHANGE_NAME.name(), oldName, getLineName());
	}

	/**
	 * @return the lineName
	 */
	public String getLineName() {
		return lineName;
	}

}
