/*
 * Feeds YAML from a YMLReifier into a YMLAbstractor and checks the graph that comes back. The
 * round trip exercises the handler YMLAbstractor registers for Rendering[]. That handler lets each
 * array element load as the concrete class named by its tag.
 */
package edu.gatech.psych.sonify.graphmodel.reifier.translators.yml;

import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.model.GraphFactory;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.MIDIRendering;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;

public class YMLAbstractorTest extends TestCase {

	Graph simpleGraph;
	Graph moderateGraph;
	YMLAbstractor abstractor;
	
	@Before
	public void setUp() throws Exception {
		simpleGraph = GraphFactory.createSinglePointGraph();
		moderateGraph = GraphFactory.createLineGraph(10.0, 1.0, 0.0, 10.0, 1.0);
		// Built with no translation. Each test hands it the reifier's TranslationContainer.
		abstractor = new YMLAbstractor();
	}

	@After
	public void tearDown() throws Exception {
		simpleGraph = null;
		moderateGraph = null;
		abstractor = null;
	}
	
	public void testReification() {
		YMLReifier reifier = new YMLReifier(moderateGraph);
		// Runs unthreaded, so the translation is ready before the next line reads it.
		reifier.reifyAsUnthreaded();
		
		abstractor.setTranslationContainer(reifier.getTranslationContainer());
		abstractor.abstractAsUnthreaded();
		// Only prints the loaded graph. This test makes no assertion.
		System.out.println(abstractor.getGraph());
	}
	
	/**
	 * YAML dumped by the reifier loads back into an equal graph, with its renderings at graph and
	 * line level.
	 */
	public void testRoundTripKeepsRenderings() {
		// The bell curve graph carries renderings at both graph and line level.
		Graph graph = GraphFactory.createBellCurveGraph();
		YMLReifier reifier = new YMLReifier(graph);
		reifier.reifyAsUnthreaded();
		abstractor.setTranslationContainer(reifier.getTranslationContainer());
		abstractor.abstractAsUnthreaded();
		
		Graph loaded = abstractor.getGraph();
		// Relies on Graph.equals for overall equality. The lines below then compare rendering
		// details that equality may not cover.
		assertEquals(graph, loaded);
		MIDIRendering lineRendering = MIDIRendering.getMIDIRendering(loaded.getLineAt(0).getRenderings());
		MIDIRendering original = MIDIRendering.getMIDIRendering(graph.getLineAt(0).getRenderings());
		// Checks that the pitch's points identifier and the time setting of the line's
		// MIDIRendering survive the round trip.
		assertEquals(original.getPitch().getPointsIdentifier(), lineRendering.getPitch().getPointsIdentifier());
		assertEquals(original.getTime(), lineRendering.getTime());
		// A graph-level MIDIRendering must also come back, not just the line-level one.
		assertNotNull(MIDIRendering.getMIDIRendering(loaded.getRenderings()));
	}
}
