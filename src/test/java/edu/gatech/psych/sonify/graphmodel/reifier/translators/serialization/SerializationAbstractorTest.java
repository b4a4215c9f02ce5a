/*
 * Tests the serialization abstractor with the test class itself registered as a listener, so every
 * status message is printed. One test round-trips a factory graph through a SerializationReifier
 * and a temporary file. Another checks that a line rendering's stroke survives Java serialization.
 */
package edu.gatech.psych.sonify.graphmodel.reifier.translators.serialization;

import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.model.GraphFactory;
import edu.gatech.psych.sonify.graphmodel.reifier.TranslationMessage;
import edu.gatech.psych.sonify.graphmodel.reifier.TranslationMessageListener;
import edu.gatech.psych.sonify.graphmodel.rendering.visual.Line2DVisualRendering;
import edu.gatech.psych.sonify.graphmodel.rendering.visual.Line2DVisualRenderingFactory;

import java.awt.BasicStroke;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;

public class SerializationAbstractorTest extends TestCase implements TranslationMessageListener { 
	
	SerializationAbstractor  abstractor = null;
	
	@Override
	@Before 
	public void setUp() {
		abstractor = new SerializationAbstractor();
		abstractor.addTranslationMessageListener(this);
	}
	
	@Override
	@After
	public void tearDown() {
		abstractor.removeTranslationMessageListener(this);
		abstractor = null;
	}
	
	public void testAbstractor() {
		// Reads "test.ssp" from the working directory on a background thread and polls every 100
		// ms until isTranslating turns false. It asserts nothing.
		abstractor.setFile(new File("test.ssp"));
		abstractor.abstractAsThreaded();
		
		while (abstractor.isTranslating()) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A factory graph saved to a file loads back as an equal graph, and its YAML twin, which keeps
	 * a label's accent, verifies it.
	 */
	public void testSavedGraphLoadsBack() throws Exception {
		Graph graph = GraphFactory.createBellCurveGraph();
		// The accented name exercises the UTF-8 path: the reifier writes the YAML as UTF-8 and
		// loadYML decodes it as UTF-8.
		graph.getLineAt(0).getPointAt(0).getDimensionAt(0).setName("t\u00e9mps");
		File saved = File.createTempFile("graph", ".ssp");
		saved.deleteOnExit();
		SerializationReifier reifier = new SerializationReifier();
		reifier.setGraph(graph);
		reifier.setFile(saved);
		// Runs unthreaded, so the file is complete before the abstractor opens it.
		reifier.reifyAsUnthreaded();
		
		abstractor.setFile(saved);
		abstractor.abstractAsUnthreaded();
		assertEquals(graph, abstractor.getGraph());
		assertTrue(abstractor.getYML().contains("t\u00e9mps"));
		// Passes only if the graph rebuilt from the stored YAML equals the deserialized graph.
		assertTrue(abstractor.verifyObject());
	}

	/**
	 * A line's stroke is written and read back with its own width and caps.
	 */
	public void testStrokeSurvivesSerialization() throws Exception {
		// Uses plain in-memory object streams, with no zip archive and no class-name filter.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(Line2DVisualRenderingFactory.createRedRendering());
		out.close();
		Line2DVisualRendering rendering = (Line2DVisualRendering) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		BasicStroke stroke = (BasicStroke) rendering.getLineSettings().getStroke();
		// These are the width and end cap the red rendering from the factory is expected to carry.
		assertEquals(2f, stroke.getLineWidth());
		assertEquals(BasicStroke.CAP_ROUND, stroke.getEndCap());
	}

	public void messageReceived(TranslationMessage message) {
		System.out.println(message);		
	}
	
	

}
