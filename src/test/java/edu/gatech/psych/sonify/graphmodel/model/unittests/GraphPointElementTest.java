/*
 * Checks that a GraphPointElement notifies both its model listeners and its property change
 * listeners exactly once per change. This covers swapping in a rendering and changing a setting
 * inside an attached rendering. One listener object records both event kinds in separate vectors,
 * and each step clears them first so the counts belong to that step alone.
 */
package edu.gatech.psych.sonify.graphmodel.model.unittests;

import edu.gatech.psych.sonify.graphmodel.model.GraphPointElement;
import edu.gatech.psych.sonify.graphmodel.model.listeners.GraphPointElementModelEvent;
import edu.gatech.psych.sonify.graphmodel.model.listeners.GraphPointElementModelListener;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.MIDIRendering;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.Pitch;
import edu.gatech.psych.sonify.graphmodel.rendering.visual.ImageRendering;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;

public class GraphPointElementTest extends TestCase {

	ElementListener listener = null;
	GraphPointElement element = null;
	
	@Override
	@Before
	public void setUp() {
		listener = new ElementListener();
		element = new GraphPointElement("Time", 1d);
		element.addGraphPointElementModelListener(listener);
		// The same listener is registered both ways, so each change is expected once in each
		// vector.
		element.addPropertyChangeListener(listener);
	}

	@Override
	@After
	public void tearDown() {
		listener = null;
		element = null;
	}
	
	public void testGraphPointElementRenderingChangeMessaging() {
		listener.clearEvents();
		assertEquals(0, listener.elementModelEvents.size());
		assertEquals(0, listener.propertyChangeEvents.size());
		
		listener.clearEvents();
		MIDIRendering midi = new MIDIRendering();
		element.replaceRenderingOfSameType(midi);
		assertEquals(1, listener.propertyChangeEvents.size());
		assertEquals(1, listener.elementModelEvents.size());

		listener.clearEvents();
		ImageRendering image = new ImageRendering();
		element.replaceRenderingOfSameType(image);
		assertEquals(1, listener.propertyChangeEvents.size());
		assertEquals(1, listener.elementModelEvents.size());
		
		listener.clearEvents();
		// The pitch belongs to the MIDI rendering, not the element; the image rendering is of
		// another class. The test expects this polarity change to reach the element's listeners as
		// one event of each kind.
		midi.getPitch().setPolarity(Pitch.Polarity.Negative);
		assertEquals(1, listener.propertyChangeEvents.size());
		assertEquals(1, listener.elementModelEvents.size());
	}
	
	class ElementListener implements GraphPointElementModelListener, PropertyChangeListener {
		
		/**
		 * Each vector keeps every received event in arrival order until clearEvents.
		 */
		public Vector<GraphPointElementModelEvent> elementModelEvents = new Vector<GraphPointElementModelEvent>();
		public Vector<PropertyChangeEvent> propertyChangeEvents = new Vector<PropertyChangeEvent>();
		
		@Override
		public void graphPointElementModelChanged(GraphPointElementModelEvent evt) {
			elementModelEvents.add(evt);
		}

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			propertyChangeEvents.add(evt);
		}
		
		public void clearEvents() {
			elementModelEvents.clear();
			propertyChangeEvents.clear();
		}
	}
}
