/*
 * Drives YMLReifier over factory-built graphs and checks its output. Tests print the YAML, write
 * it to a file, match its class tags and values, and confirm that a graph which cannot be dumped
 * ends its run. Tests run reification unthreaded, except the one that polls a threaded run.
 */
package edu.gatech.psych.sonify.graphmodel.reifier.translators.yml;

import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.model.GraphFactory;
import edu.gatech.psych.sonify.graphmodel.model.GraphLine;
import edu.gatech.psych.sonify.graphmodel.model.GraphPoint;
import edu.gatech.psych.sonify.graphmodel.model.GraphPointElement;
import edu.gatech.psych.sonify.graphmodel.model.ObjectElementValue;

import java.io.File;
import java.io.IOException;
import java.time.LocalDate;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;

public class YMLReifierTest extends TestCase {

	Graph simpleGraph;
	Graph moderateGraph;
	Graph accelerationGraph;
	YMLReifier reifier;
	
	@Before
	public void setUp() throws Exception {
		simpleGraph = GraphFactory.createSinglePointGraph();
		moderateGraph = GraphFactory.createLineGraph(10.0, 1.0, 0.0, 10.0, 1.0);
		// Created without a graph. Each test sets one before reifying.
		reifier = new YMLReifier();
	}

	@After
	public void tearDown() throws Exception {
		simpleGraph = null;
		moderateGraph = null;
		reifier = null;
	}
	
	public void testReification() {
		System.out.println("Graph 1");
		// The same reifier is reused for a second graph. Each reification replaces the translation
		// container, so getYaml shows only the latest graph.
		reifier.setGraph(simpleGraph);
		reifier.reifyAsUnthreaded();
		printYaml();
		
		System.out.println("");
		System.out.println("Graph 2");
		reifier.setGraph(moderateGraph);
		reifier.reifyAsUnthreaded();
		printYaml();
		
	}
	
	private void printYaml() {
		System.out.println(reifier.getYaml());
	}
	
	public void testReificationWrite() throws IOException {
		reifier.setGraph(simpleGraph);
		reifier.reifyAsUnthreaded();
		
		// A relative path, so the file lands in the working directory and is overwritten on each
		// run.
		File outFile = new File("./reification.yml");
		reifier.saveYML(outFile);
	}
	
	/**
	 * A graph whose YAML cannot be written ends its reification, not counted as done, instead of
	 * trying again for ever.
	 */
	public void testUnwritableGraphEnds() throws Exception {
		GraphLine line = new GraphLine();
		// A LocalDate element value is what makes this graph unwritable as YAML.
		line.addPoint(new GraphPoint(new GraphPointElement("date", new ObjectElementValue(LocalDate.of(2000, 1, 1)))));
		Graph graph = new Graph();
		graph.addLine(line);
		reifier.setGraph(graph);
		// Threaded, so the loop polls. It sleeps 20 ms between checks and stops after 5000 ms,
		// which is roughly 250 checks at most.
		reifier.reifyAsThreaded();
		long end = System.currentTimeMillis() + 5000;
		while (reifier.isTranslating() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		// The run must have stopped, and must not be marked as translated.
		assertFalse(reifier.isTranslating());
		assertFalse(reifier.isTranslated());
	}
	
	/**
	 * The YAML names the graph's classes and holds its elements' names and values.
	 */
	public void testYamlNamesClassesAndValues() {
		reifier.setGraph(simpleGraph);
		reifier.reifyAsUnthreaded();
		String yaml = reifier.getYaml();
		
		// The document starts with a YAML tag naming the Graph class, and points are tagged
		// GraphPoint.
		assertTrue(yaml, yaml.startsWith("--- !edu.gatech.psych.sonify.graphmodel.model.Graph"));
		assertTrue(yaml, yaml.contains("- !edu.gatech.psych.sonify.graphmodel.model.GraphPoint"));
		assertTrue(yaml, yaml.contains("name: time"));
		assertTrue(yaml, yaml.contains("name: value"));
		// Element values carry their Java type as a tag, as in !java.lang.Double 1.0.
		assertTrue(yaml, yaml.contains("value: !java.lang.Double 1.0"));
		// The single-point graph carries a MIDIRendering, so its class tag appears in the dump.
		assertTrue(yaml, yaml.contains("!edu.gatech.psych.sonify.graphmodel.rendering.midi.MIDIRendering"));
	}
}
