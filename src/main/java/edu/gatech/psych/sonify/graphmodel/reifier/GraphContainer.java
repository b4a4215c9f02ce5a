/*
 * Holds at most one Graph, which subclasses read and replace through the accessors.
 */
package edu.gatech.psych.sonify.graphmodel.reifier;

import edu.gatech.psych.sonify.graphmodel.model.Graph;

public class GraphContainer {
	protected Graph graph = null;
	
	public GraphContainer() {
		
	}
	
	public void setGraph(Graph g) {
		graph = g;
	}
	
	public Graph getGraph() {
		return graph;
	}
	
	/**
	 * True only when no graph has been set; the graph's own contents are not inspected.
	 */
	public boolean isGraphEmpty() {
		if (getGraph() == null) {
			return true;
		} else {
			return false;
		}
	}
}
