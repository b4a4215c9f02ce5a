/*
 * Tests getRenderingOfType on a fresh Graph. Without creation, a missing MIDIRendering gives null
 * and nothing is stored. With creation, one is made on the first call and the same one comes back
 * on the next. After replaceRenderingOfSameType with another instance, the lookup returns a
 * different object.
 */
package edu.gatech.psych.sonify.graphmodel.model;

import edu.gatech.psych.sonify.graphmodel.rendering.midi.MIDIRendering;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;

public class RenderingContainerTest extends TestCase {
	
	Graph graph;
	
	@Override
	@Before
	public void setUp() {
		graph = new Graph();
	}
	
	@Override
	@After
	public void tearDown() {
		graph = null;
	}
	
	public void testGetRenderingOfType() {
		MIDIRendering m = new MIDIRendering();
		
		// Without create_if_not_found, a missing rendering is not made.
		assertNull(graph.getRenderingOfType(MIDIRendering.class, false));
		assertEquals(0, graph.getRenderingsOfType(MIDIRendering.class).size());
		
		MIDIRendering rendering = graph.getRenderingOfType(MIDIRendering.class, true);
		assertNotNull(rendering);
		MIDIRendering previousRendering = rendering;
		
		rendering = graph.getRenderingOfType(MIDIRendering.class, true);
		assertNotNull(rendering);
		// The second call finds the stored instance rather than building another.
		assertEquals(rendering, previousRendering);
		previousRendering = rendering;
		
		graph.replaceRenderingOfSameType(m);
		
		rendering = graph.getRenderingOfType(MIDIRendering.class, true);
		assertNotNull(rendering);
		// A different identity shows that the created rendering was removed and the replacement is
		// now the one found.
		assertNotSame(rendering, previousRendering);
	}

}
