/*
 * Tests XMLReifier with a single-point graph and an 11-point line graph. The tests print the
 * indented XML, save it to disk, parse the saved file back, and walk the element tree to check tag
 * order and dimension attributes. Each test reuses one reifier for its reifications.
 */
package edu.gatech.psych.sonify.graphmodel.reifier.translators.xml;

import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.model.GraphFactory;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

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
		// Reusing the reifier is allowed, because each reification builds a new document.
		reifier.setGraph(moderateGraph);
		reifier.reifyAsUnthreaded();
		
		displayReification();
	}
	
	public void testReificationWrite() throws IOException {
		reifier.setGraph(simpleGraph);
		reifier.reifyAsUnthreaded();
		
		// Writes to the working directory, and the file is left in place after the test.
		File file = new File("./reification.xml");
		XMLReificationTranslator.saveXML(reifier.getDocument(), file);
	}
	
	/**
	 * The saved file starts with its declaration, so an XML reader takes it back.
	 */
	public void testSavedXMLParses() throws Exception {
		reifier.setGraph(moderateGraph);
		reifier.reifyAsUnthreaded();
		
		File file = File.createTempFile("reification", ".xml");
		file.deleteOnExit();
		XMLReificationTranslator.saveXML(reifier.getDocument(), file);
		
		// Parsing the file with a default builder shows the declaration and the tree written by
		// saveXML can be read back.
		Document read = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
		assertEquals(1, read.getElementsByTagName("line").getLength());
		assertEquals(11, read.getElementsByTagName("point").getLength());
	}
	
	/**
	 * graph/lines/line/points/point/dimensions/dimension, each dimension with its name and value.
	 */
	public void testDocumentStructure() {
		reifier.setGraph(moderateGraph);
		reifier.reifyAsUnthreaded();
		
		Element graph = reifier.getDocument().getDocumentElement();
		assertEquals("graph", graph.getTagName());
		Element line = child(child(graph, "lines"), "line");
		NodeList points = child(line, "points").getElementsByTagName("point");
		assertEquals(11, points.getLength());
		// Element index 3 is the fourth point, and its values are checked in Double.toString form.
		NodeList dimensions = child((Element) points.item(3), "dimensions").getElementsByTagName("dimension");
		assertEquals(2, dimensions.getLength());
		assertEquals("time", ((Element) dimensions.item(0)).getAttribute("name"));
		assertEquals("3.0", ((Element) dimensions.item(0)).getAttribute("value"));
		assertEquals("value", ((Element) dimensions.item(1)).getAttribute("name"));
		assertEquals("31.0", ((Element) dimensions.item(1)).getAttribute("value"));
	}
	
	/**
	 * The first child is an element because the reifier adds no text nodes. A document parsed with
	 * whitespace would fail this assertion.
	 */
	private Element child(Element parent, String tag) {
		Element child = (Element) parent.getFirstChild();
		assertEquals(tag, child.getTagName());
		return child;
	}
	
	/**
	 * Passes a null listener, so no progress is reported while indenting.
	 */
	private void displayReification() {
		String xmlAsStringHierarchy = XMLReificationTranslator.getXMLAsStringHierarchy(
				reifier.getDocument(), null);
		
		System.out.println(xmlAsStringHierarchy);
	}

}
