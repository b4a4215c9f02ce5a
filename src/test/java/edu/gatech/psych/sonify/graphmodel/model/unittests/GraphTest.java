/*
 * Tests three things: the Graph line count after repeated additions, the list index carried by
 * line add and remove events, and which points each PointMixer filter keeps.
 */
package edu.gatech.psych.sonify.graphmodel.model.unittests;

import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.model.GraphLine;
import edu.gatech.psych.sonify.graphmodel.model.GraphPoint;
import edu.gatech.psych.sonify.graphmodel.model.GraphPointElement;
import edu.gatech.psych.sonify.graphmodel.model.GraphPointList;
import edu.gatech.psych.sonify.graphmodel.model.LabelElementValue;
import edu.gatech.psych.sonify.graphmodel.model.PointMixer;
import edu.gatech.psych.sonify.graphmodel.model.listeners.GraphModelEvent;
import edu.gatech.psych.sonify.graphmodel.model.listeners.GraphModelListener;

import java.util.Vector;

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
			// The same graph is reused for counts 0, 1, 20, 100 and 500, so it is emptied first;
			// without this the 20 run would find 21 lines.
			graph.removeAllLines();
			for (int i = 0; i < testCount; i++) {
				graph.addDefaultLine();
			}

			assertEquals("graph line count match", graph.getLineCount(), testCount);
		}
	}
	
	/**
	 * Listeners learn the index of a line added or removed.
	 */
	public void testLineEventsCarryIndex() throws Exception {
		final Vector<Integer> indices = new Vector<Integer>();
		// Added before the listener exists, so this line sits at index 0 and its event is not
		// recorded.
		graph.addDefaultLine();
		graph.addGraphModelListener(new GraphModelListener() {
			public void graphModelChanged(GraphModelEvent event) {
				indices.add(event.getListIndex());
			}
		});
		graph.addLineAt(line, 1);
		graph.removeLineAt(0);
		// Inserting at 1 reports index 1 and removing at 0 reports 0; any extra event from these
		// calls would lengthen the string.
		assertEquals("[1, 0]", indices.toString());
	}
	
	/**
	 * The element filters skip the list's spare slots: only the point whose elements all hold
	 * numbers is kept.
	 */
	public void testPointMixerElementFilters() throws Exception {
		line.addPoint(new GraphPoint(1.0, 2.0));
		line.addPoint(new GraphPoint(2.0, null));
		line.addPoint(new GraphPoint(new GraphPointElement("label", new LabelElementValue("text"))));
		GraphPointList points = line.getPointsAsList();
		
		// Only the first point holds numbers in every element. The second has a null element, and
		// the label point's element is not null but not a number. That gives the counts 1, then 2
		// (first and label), then 1 (second).
		assertEquals(1, PointMixer.compilePointsWithNotNullElementsAndNumbers(points).size());
		assertEquals(2, PointMixer.compilePointsWithNotNullElements(points).size());
		assertEquals(1, PointMixer.compilePointsWithNullElements(points).size());
	}
}
