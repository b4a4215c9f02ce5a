package edu.gatech.psych.sonify.graphmodel.model.unittests;

import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.model.GraphLine;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;

public class GraphTest extends TestCase {
	Graph graph;
	GraphLine line;
	
	@Override
	@Before
	public void setUp() throws Exception {
		graph = new Graph();
		line = new GraphLine();
	}

	@Override
	@After
	public void tearDown() throws Exception {
        graph = null;
        line = null;
    }
	
	public void testGraphLineCount() {
		int[] testGraphLineCounts = new int[] {
				0,
				1,
				20,
				100,
				500
		};
		
		for (int testCount : testGraphLineCounts) {
			// Lines are removed before each count, so the graph should hold exactly testCount
			// lines, not a running total such as 0, 1, 21.
			graph.removeAllLines();
			for (int i = 0; i < testCount; i++) {
				graph.addDefaultLine();
			}

			assertEquals("graph line count match", graph.getLineCount(), testCount);
		}
	}
}
