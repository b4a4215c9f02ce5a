/*
 * Checks that copy(false) on an Identifier and on a bell-curve graph from GraphFactory returns an
 * object equal to the original.
 */
package edu.gatech.psych.sonify.graphmodel.model.unittests;

import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.model.GraphFactory;
import edu.gatech.psych.sonify.graphmodel.model.Identifier;

import junit.framework.TestCase;

public class CopyTest extends TestCase {
	/**
	 * JUnit 3 builds a new instance per test method, so each test gets a freshly made graph.
	 */
	Graph graph = GraphFactory.createBellCurveGraph();
	
	public void testIdentifierCopy() {
		Identifier testIdentifier = new Identifier();
		assertEquals(testIdentifier, testIdentifier.copy(false));
	}
	
	public void testGraphCopy() {
		Graph copy = graph.copy(false);
		assertEquals(graph, copy);
	}
}
