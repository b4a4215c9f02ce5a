package edu.gatech.psych.sonify.graphmodel.reifier.translators.xml;

import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.model.GraphFactory;

import java.io.File;
import java.io.IOException;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;

public class XMLReifeierTest extends TestCase {

	Graph simpleGraph;
	Graph moderateGraph;
	XMLReifier reifier;
	
	@Override
	@Before 
	public void setUp() throws Exception {
		simpleGraph      = GraphFactory.createSinglePointGraph();
		moderateGraph    = GraphFactory.createLineGraph(10.0, 1.0, 0.0, 10.0, 1.0);
		reifier          = new XMLReifier();
	}

	@Override
	@After
	public void tearDown() throws Exception {
		simpleGraph = null;
		moderateGraph = null;
		reifier = null;
	}
	
	/*
	 * ----- Reification Tests -----
	 */
	public void testReification() {
		System.out.println("Graph 1");
		reifier.setGraph(simpleGraph);
		reifier.reifyAsUnthreaded();
		
		displayReification();
		
		System.out.println("");
		System.out.println("Graph 2");
		reifier.setGraph(moderateGraph);
		reifier.reifyAsUnthreaded();
		
		displayReification();
	}
	
	public void testReificationWrite() {
		reifier.setGraph(simpleGraph);
		reifier.reifyAsUnthreaded();
		
		File file = new File("./reification.xml");
		try {
			XMLReificationTranslator.saveXML(reifier.getDocument(), file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private void displayReification() {
		String xmlAsStringHierarchy = XMLReificationTranslator.getXMLAsStringHierarchy(
				reifier.getDocument(), null);
		
		System.out.println(xmlAsStringHierarchy);
	}

}
