/*
 * Unit tests for GraphPoint's dimension handling, built on GraphPointElement values. The tests
 * check that the time dimension stays with the first element, and that an element removed from a
 * point no longer sends events to that point's listeners.
 */
package edu.gatech.psych.sonify.graphmodel.model;

import edu.gatech.psych.sonify.graphmodel.model.listeners.GraphPointModelEvent;
import edu.gatech.psych.sonify.graphmodel.model.listeners.GraphPointModelListener;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;

public class GraphPointTest extends TestCase {

	@Override
	@Before
	public void setUp() {
	}

	@Override
	@After
	public void tearDown() {
	}
	
	public void testGetTimeDimension() {
		// set up a point
		GraphPointElement time_element = new GraphPointElement("time", 0.1);
		GraphPointElement value_element = new GraphPointElement("value", 20);
		GraphPoint point = new GraphPoint(time_element, value_element);
		
		// make sure the time element is always the extracted dimension.
		assertEquals(time_element, point.getTimeDimension());
		
		// Renaming the first element away from "time" still leaves it as the time dimension.
		time_element.setName("some other label");
		assertEquals(time_element, point.getTimeDimension());
		
		// Adding a third element, with no name and no value, does not replace the time dimension.
		GraphPointElement other_element = new GraphPointElement();
		point.addDimension(other_element);
		assertEquals(time_element, point.getTimeDimension());
	}
	
	/**
	 * A removed element's changes no longer reach the point's listeners.
	 */
	public void testRemovedElementIsReleased() {
		GraphPointElement removed = new GraphPointElement("value", 20);
		GraphPoint point = new GraphPoint(new GraphPointElement("time", 0.1), removed);
		point.removeDimensionAt(1);
		// A one-slot array lets the anonymous listener increment a count that the test can read
		// afterwards.
		final int[] events = {0};
		point.addGraphPointModelListener(new GraphPointModelListener() {
			public void graphPointModelChanged(GraphPointModelEvent event) {
				events[0]++;
			}
		});
		// Renaming the removed element fires a NAME property change on that element. A count of
		// zero shows the change did not reach the point's listener.
		removed.setName("other");
		assertEquals(0, events[0]);
	}

}
