package edu.gatech.psych.sonify.graphmodel.model;

import edu.gatech.psych.sonify.graphmodel.model.listeners.GraphLineModelEvent;
import edu.gatech.psych.sonify.graphmodel.model.listeners.GraphLineModelListener;
import edu.gatech.psych.sonify.graphmodel.model.listeners.GraphModelEvent;
import edu.gatech.psych.sonify.graphmodel.model.listeners.GraphModelListener;
import edu.gatech.psych.sonify.graphmodel.model.listeners.ModelEvent;
import edu.gatech.psych.sonify.graphmodel.rendering.Rendering;

import java.beans.PropertyChangeEvent;
import java.util.Objects;
import java.util.Vector;

/**
 * Object representing a dataset including ordinal and/or nominal values over
 * discrete (for now) points along several dimensions specified by the number of
 * axes and/or renderings. This contains graph lines, which in turn contain
 * points. Lines and points have knowledge of their context.
 */
public class Graph extends RenderingContainer implements GraphLineModelListener {

	// -------------------------------------------------------------------------
	// -- Members.
	// -------------------------------------------------------------------------

	/**
	 * Used for serialization.
	 */
	private static final long serialVersionUID = -8950658067150467623L;

	/**
	 * The graph lines managed in this graph.
	 */
	private Vector<GraphLine> lines = new Vector<GraphLine>();

	// -------------------------------------------------------------------------
	// -- Constructors.
	// -------------------------------------------------------------------------

	public Graph() {
		// The graph listens to its own property changes, so the ADD_LINE and REMOVE_LINE changes
		// fired below also reach this object.
		addPropertyChangeListener(this);
	}

	// -------------------------------------------------------------------------
	// -- Methods.
	// -------------------------------------------------------------------------

	public enum Properties {
		ADD_LINE, REMOVE_LINE
	}

	/**
	 * @param graphModelEvent
	 */
	private void fireGraphModelEvent(GraphModelEvent graphModelEvent) {

		// Let each graph model listener know of the event.
		GraphModelListener[] graphModelListeners = eventListeners
				.getListeners(GraphModelListener.class);
		for (GraphModelListener graphModelListener : graphModelListeners) {
			graphModelListener.graphModelChanged(graphModelEvent);
		}
	}

	/**
	 * Register graphModelListener as a listener for GraphModelEvents.
	 * 
	 * @param graphModelListener
	 */
	public void addGraphModelListener(GraphModelListener graphModelListener) {
		addEventListener(GraphModelListener.class, graphModelListener);
	}

	/**
	 * Unregister graphModelListener as a listener for GraphModelEvents.
	 * 
	 * @param graphModelListener
	 */
	public void removeGraphModelListener(GraphModelListener graphModelListener) {
		removeEventListener(GraphModelListener.class, graphModelListener);
	}

	/**
	 * Adds a new graph line at the end and returns the new number of graph
	 * lines in this graph for success; otherwise, -1 for failure.
	 * 
	 * @param graphLine
	 */
	public int addLine(GraphLine graphLine) {

		try {
			// Appends after the last line. Any exception is printed and reported as -1 instead of
			// being thrown.
			return addLineAt(graphLine, getLineCount());
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * Adds a new graph line at index and returns the new number of graph lines
	 * in this graph. An index below 0 adds the line at the start, an index past
	 * the end adds it at the end.
	 * 
	 * @param graphLine
	 * @param index
	 * @throws Exception
	 */
	public int addLineAt(GraphLine graphLine, int index) throws Exception {

		// Clamp the index to the valid range.
		if (index < 0) {
			// Out-of-range indexes are clamped rather than rejected. With 3 lines, -5 becomes 0
			// and 10 becomes 3.
			index = 0;
		} else if (index > lines.size()) {
			index = lines.size();
		}

		// Add the line and notify listeners.
		lines.add(index, graphLine);
		// Subscribing lets changes inside the line come back through graphLineModelChanged as
		// GraphModelEvents.
		graphLine.addGraphLineModelListener(this);
		// Set before firing, so the position of the change is available while the event is
		// handled.
		tempIndex = index;
		firePropertyChange(Properties.ADD_LINE.name(), null, graphLine);
		return lines.size();
	}

	/**
	 * Removes the graph line at index and returns the new number of lines in
	 * this graph. If index is less than 0 or not less than the number of lines,
	 * then nothing is removed.
	 * 
	 * @param index
	 * @return
	 */
	public int removeLineAt(int index) {
		// Set even for an out-of-range index. In that case nothing is removed and no event fires.
		tempIndex = index;
		if (index >= 0 && index < lines.size()) {
			GraphLine removedLine = lines.remove(index);
			// Unsubscribes so the detached line no longer forwards its changes to this graph.
			removedLine.removeEventListener(GraphLineModelListener.class, this);
			firePropertyChange(Properties.REMOVE_LINE.name(), removedLine, null);
		}
		return lines.size();
	}

	/**
	 * Removes all of the lines.
	 */
	public void removeAllLines() {
		while (lines.size() > 0) {
			// Always removes index 0 until none are left. Each removal fires its own REMOVE_LINE.
			removeLineAt(0);
		}
	}

	/**
	 * Returns the graph line at position index, or null if index is out of
	 * range.
	 * 
	 * @param index
	 * @return
	 */
	public GraphLine getLineAt(int index) {
		GraphLine line = null;
		if (index >= 0 && index < lines.size()) {
			line = lines.elementAt(index);
		}
		return line;
	}

	/**
	 * Returns the number of graph lines in this graph.
	 * 
	 * @return
	 */
	public int getLineCount() {
		return lines.size();
	}

	/**
	 * Derives the number of rows for this graph.
	 * 
	 * @return
	 */
	public int getRowCount() {
		int rowCount = 0;
		if (getLineCount() > 0) {
			// Only the first line is consulted. An empty graph has 0 rows.
			rowCount = getLineAt(0).getPointCount();
		}
		return rowCount;
	}

	/**
	 * Adds a default line to this graph.
	 */
	public void addDefaultLine() {
		GraphLine graphLine = new GraphLine();
		// Gives the new line one blank point per existing row, so its length matches the first
		// line. A point that fails to add is printed and skipped.
		for (int row = 0; row < getRowCount(); row++) {
			try {
				graphLine.addPoint(new GraphPoint());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		addLine(graphLine);
	}

	/**
	 * Returns a copy of this graph holding copies of its lines and
	 * renderings.
	 * 
	 * @see edu.gatech.psych.sonify.graphmodel.model.GraphObject#copy(boolean)
	 */
	@Override
	public Graph copy(boolean copyListeners) {

		// Copy the lines.
		Graph copyOfGraph = new Graph();
		for (GraphLine line : lines) {
			// addLine makes the copy listen to each copied line, whatever copyListeners is.
			copyOfGraph.addLine(line.copy(copyListeners));
		}

		// Copy renderings.
		for (Rendering rendering : getRenderings()) {
			// Renderings are merged by type into the new graph.
			copyOfGraph.replaceRenderingOfSameType(rendering
					.copy(copyListeners));
		}

		// Copy any listeners to the copy.
		if (copyListeners) {
			// Only GraphModelListeners are carried over.
			copyListenersTo(GraphModelListener.class, copyOfGraph);
		}

		return copyOfGraph;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		String prefix = "AuditoryGraph.toString(): ";
		String stringAxes = "";
		for (int i = 0; i < lines.size(); ++i) {
			stringAxes += "Line " + i + ": ";
			stringAxes += getLineAt(i).toString();
			stringAxes += "\n";
		}
		return prefix + "\n" + stringAxes;
	}

	/**
	 * Graphs are equal when they hold the same lines, in order, whose points hold equal elements in
	 * order. Renderings and listeners are not compared; lines and points keep identity equality.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Graph)) {
			return false;
		}
		Graph other = (Graph) o;
		if (lines.size() != other.lines.size()) {
			return false;
		}
		for (int i = 0; i < lines.size(); i++) {
			GraphLine line = lines.get(i);
			GraphLine otherLine = other.lines.get(i);
			if (line.getPointCount() != otherLine.getPointCount()) {
				return false;
			}
			for (int j = 0; j < line.getPointCount(); j++) {
				if (!line.getPointAt(j).getDimensions().equals(otherLine.getPointAt(j).getDimensions())) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public int hashCode() {
		int hash = lines.size();
		for (GraphLine line : lines) {
			for (GraphPoint point : line.getPoints()) {
				for (GraphPointElement element : point.getDimensions()) {
					hash = 31 * hash + Objects.hash(element.getName(), element.getValueAsDouble());
				}
			}
		}
		return hash;
	}

	public GraphLine[] getLines() {
		// Returns a new array. Changing the array does not change this graph's line list, but the
		// lines themselves are shared.
		GraphLine[] linesArray = new GraphLine[lines.size()];
		return lines.toArray(linesArray);
	}

	public void setLines(GraphLine[] lines) {
		// Clearing fires no REMOVE_LINE, but the old lines stop sending their events to this graph.
		// Each given line is then appended with its own ADD_LINE.
		for (GraphLine line : this.lines) {
			line.removeEventListener(GraphLineModelListener.class, this);
		}
		this.lines.clear();
		for (GraphLine line : lines) {
			addLine(line);
		}
	}

	@Override
	public void graphLineModelChanged(GraphLineModelEvent graphLineEvent) {
		// Wraps the line's event so graph listeners learn which line changed.
		fireGraphModelEvent(new GraphModelEvent(this, graphLineEvent));
	}

	/**
	 * @see edu.gatech.psych.sonify.graphmodel.model.RenderingContainer#createModelEvent(java.beans.PropertyChangeEvent,
	 *      java.lang.Integer)
	 */
	@Override
	public ModelEvent createModelEvent(PropertyChangeEvent event,
			Integer tempIndex) {
		return new GraphModelEvent(this, event, tempIndex);
	}

	/**
	 * @see edu.gatech.psych.sonify.graphmodel.model.RenderingContainer#fireModelEvent(edu.gatech.psych.sonify.graphmodel.model.listeners.ModelEvent)
	 */
	@Override
	protected void fireModelEvent(ModelEvent modelEvent) {
		fireGraphModelEvent(new GraphModelEvent(this, modelEvent
				.getPropertyChangeEvent(), modelEvent.getListIndex()));
	}

}
