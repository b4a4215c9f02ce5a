/*
 * Builds a DOM tree of the form graph/lines/line/points/point/dimensions/dimension from the
 * inherited Graph, with name and value attributes on each dimension, and wraps it in a
 * TranslationContainer. The UI shows that tree as indented XML text. Progress has two halves.
 * Building fills 0 to .5: loading at 0, then .05 to .5 split evenly across lines and, within each
 * line, across points. The UI update fills .5 to 1.0, and messageReceived maps the translator's
 * own 0 to 1 progress into that range. createBasicUI must build the text area before
 * updateUITranslationOkay can show a document.
 */
package edu.gatech.psych.sonify.graphmodel.reifier.translators.xml;

import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.model.GraphLine;
import edu.gatech.psych.sonify.graphmodel.model.GraphPoint;
import edu.gatech.psych.sonify.graphmodel.model.GraphPointElement;
import edu.gatech.psych.sonify.graphmodel.model.GraphPointElementList;
import edu.gatech.psych.sonify.graphmodel.reifier.Reifier;
import edu.gatech.psych.sonify.graphmodel.reifier.TranslationContainer;
import edu.gatech.psych.sonify.graphmodel.reifier.TranslationMessage;
import edu.gatech.psych.sonify.graphmodel.reifier.TranslationMessageListener;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XMLReifier extends Reifier implements TranslationMessageListener {

	/**
	 * Recreated on each reifyGraph for the new document, so createElement only works after
	 * reifyGraph has set it.
	 */
	ElementMaker elementMaker;
	/**
	 * Replaced on each reification, so a reused reifier holds only the latest graph's tree.
	 */
	Document document = null;
	
	JTextArea textArea;
	
	final private double load_percent_start     = .0;
	final private double prepare_percent_start  = .05;
	final private double update_percent_start   = .5;
	
	public XMLReifier() {
		initialize(null);
	}
	
	public XMLReifier(Graph graph) {
		initialize(graph);
	}
	
	private void initialize(Graph graph) {
		setGraph(graph);
	}
	
	@Override
	protected void reifyGraph() throws Exception {
		if (graph == null)
			throw new Exception("No Graph set");
		
		sendTranslationStatus("Loading document", load_percent_start);
		loadDocument();
		// A DOM Document accepts only one root element, which is why a fresh document is loaded
		// before each build.
		Element documentGraph = document.createElement("graph");
		document.appendChild(documentGraph);
		elementMaker = new ElementMaker(document);
		
		prepareGraph(documentGraph);
		setTranslationContainer(new TranslationContainer(document));
	}
	
	private void prepareGraph(Element documentGraph) {
		sendTranslationStatus("Preparing graph", prepare_percent_start);
		Element lines = createElement("lines");
		documentGraph.appendChild(lines);
		
		double percent = 0;
		double increment = 1d / graph.getLineCount();
		
		for (GraphLine line : graph.getLines()) {
			Element element = createElement("line");
			lines.appendChild(element);
			
			double start     = calculateReboundedPercent(prepare_percent_start, update_percent_start, percent);
			double end       = calculateReboundedPercent(prepare_percent_start, update_percent_start, percent + increment);
			
			prepareLine(element, line, start, end);
			percent += increment;
		}
	}
	
	private void prepareLine(Element element, GraphLine line, double start, double end) {
		Element points = createElement("points");
		element.appendChild(points);
		
		GraphPoint[] graphPoints = line.getPoints();
		double progress = 0;
		// Each point takes an equal share of its line's start-to-end range. An empty line skips
		// the loop and reports completion at start.
		double increment = 1d / graphPoints.length;
		
		for (int ii = 0; ii < graphPoints.length; ii++) {
			
			sendTranslationStatus("Preparing point", calculateReboundedPercent(start, end, progress));
			
			GraphPoint point = graphPoints[ii];	
			Element pointElement = createElement("point");
			points.appendChild(pointElement);
			
			preparePoint(pointElement, point);			
			progress += increment;
		}
		
		sendTranslationStatus("Preparing points completed", calculateReboundedPercent(start, end, progress));
	}

	private void preparePoint(Element element, GraphPoint point) {
		Element dimensions = createElement("dimensions");
		element.appendChild(dimensions);
		
		GraphPointElementList graphPointElementList = point.getDimensions();
		for (int ii = 0; ii < graphPointElementList.size(); ii++) {
			GraphPointElement graphPointElement = graphPointElementList.get(ii);
			Element dimension = createElement("dimension");
			dimensions.appendChild(dimension);
			prepareDimension(dimension, graphPointElement);
		}		
	}

	private void prepareDimension(Element dimension, GraphPointElement graphPointElement) {
		dimension.setAttribute("name", graphPointElement.getName());
		Double valueAsDouble = graphPointElement.getValueAsDouble();
		// A null value becomes an empty attribute. Otherwise the value uses Double.toString, for
		// example "3.0".
		dimension.setAttribute("value", valueAsDouble == null ? "" : valueAsDouble.toString());
	}
	
	private void loadDocument() throws ParserConfigurationException {
		document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
	}
	
	private Element createElement(String tag) {
		return elementMaker.createElement(tag);
	}
	
	public Document getDocument() {
		return document;
	}
	
	@Override
	public JPanel createBasicUI() {
		// The text area is created only here, and updateUITranslationOkay writes to it.
		textArea = new JTextArea(5, 10);
		textArea.setFont(new Font("Courier", Font.PLAIN, 12));
		textArea.setEditable(false);
		
		JScrollPane scroller = new JScrollPane( textArea );		
		displayUI.setLayout(new BorderLayout());
		displayUI.add(scroller, BorderLayout.CENTER);
		
		return displayUI;
	}

	@Override
	public void updateUITranslationOkay() {
		sendUpdateStatus("Updating UI", update_percent_start);
		Document d = getDocument();
		
		if (d != null) {
			sendUpdateStatus("Getting XML hierarchy", update_percent_start);
			// Passing this as the listener routes the translator's progress back through
			// messageReceived.
			String xmlAsStringHierarchy = XMLReificationTranslator.getXMLAsStringHierarchy(d, this);
			
			sendUpdateStatus("Setting text", update_percent_start + .02);
			textArea.setEditable(true);
			textArea.setText(xmlAsStringHierarchy);
			textArea.setEditable(false);
		}
		
		sendUpdateStatus("Updating UI: complete", 1.0);
	}
	
	@Override
	public void messageReceived(TranslationMessage message) {
		Double d = message.getPercent();
		if (d != null) {
			// The translator's 0 to 1 fraction is mapped into the update half, .5 to 1.0. Messages
			// with no percent are ignored.
			double percent = calculateReboundedPercent(update_percent_start, 1.0, d);
			sendUpdateStatus(message.getMessage(), percent);
		}
	}
	
	/**
	 * A thin wrapper that creates elements in the one document it was given.
	 */
	private class ElementMaker {
		private Document document;
		
		public ElementMaker(Document document) {
			this.document = document;
		}
		
		public Element createElement(String tagString) {
			return document.createElement(tagString);
		}
	}

}
