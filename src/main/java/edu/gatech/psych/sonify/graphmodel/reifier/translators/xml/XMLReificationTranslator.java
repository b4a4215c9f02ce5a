/*
 * Static helpers that turn a DOM Document into text. getXMLAsString serializes it with a
 * Transformer that has no stylesheet. getXMLAsStringHierarchy re-indents that text tag by tag and
 * reports progress to an optional listener. saveXML writes the indented form to a file.
 * prepareXMLReification starts a threaded XMLReifier and returns its container.
 */
package edu.gatech.psych.sonify.graphmodel.reifier.translators.xml;

import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.reifier.TranslationContainer;
import edu.gatech.psych.sonify.graphmodel.reifier.TranslationMessage;
import edu.gatech.psych.sonify.graphmodel.reifier.TranslationMessageListener;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public class XMLReificationTranslator {
	
	public static TranslationContainer prepareXMLReification(Graph graph) {
		XMLReifier reifier = new XMLReifier(graph);
		reifier.reifyAsThreaded();
		return reifier.getReificationContainer();
	}
	
	public static void saveXML(Document document, File file) throws IOException {
		// FileWriter encodes the text with the default charset.
		BufferedWriter bw = new BufferedWriter(new FileWriter(file));
		bw.write(getXMLAsStringHierarchy(document, null));
		bw.close();
	}
	
	/**
	 * A transformer with no stylesheet copies the tree unchanged, and by default the output starts
	 * with an XML declaration.
	 */
	public static String getXMLAsString(Document document) {
		TransformerFactory tf = TransformerFactory.newInstance();
		Transformer transformer = null;
		try {
			transformer = tf.newTransformer();
		} catch (TransformerConfigurationException e) {
			e.printStackTrace();
		}

		DOMSource source = new DOMSource(document);

		StringWriter sw = new StringWriter();
		StreamResult sr = new StreamResult(sw);

		try {
			transformer.transform(source, sr);
		} catch (TransformerException e) {
			e.printStackTrace();
		}

		return sw.toString();
	}
	
	public static String getXMLAsStringHierarchy(Document document, TranslationMessageListener listener) {
		return getXMLAsStringHierarchy(document, "  ", listener);
	}
	
	/**
	 * Splitting on "<" gives one piece per tag plus the text after it, beginning with an empty
	 * piece. A piece starting with "/" drops one tab. Any other piece adds a tab unless the
	 * previous piece closed an element, so siblings stay at the same depth. For "<a><b/></a>", the
	 * pieces "", "a>", "b/>" and "/a>" get 2, 4, 6 and 4 spaces.
	 */
	public static String getXMLAsStringHierarchy(Document document, String tab, TranslationMessageListener listener) {
		String xmlAsString = getXMLAsString(document);
		
		String xmlAsStringHierarchy = "";
		String hTab = "";
		boolean justTerminated = false;
		
		String elementEndIndicator = "/";
		String selfEndingElementsPostfix = "/>";
		
		String[] xmlAsStringPart = xmlAsString.split("<");
		
		double percent = 0;
		// split always returns at least one element, so the increment is finite, and percent
		// climbs toward 1 over the loop.
		double increment = 1d / xmlAsStringPart.length;
		
		for (String linePart : xmlAsStringPart) {
			boolean selfEnding = linePart.startsWith(elementEndIndicator);
			boolean startingElement = linePart.contains(selfEndingElementsPostfix);
			
			if (selfEnding)
				hTab = hTab.substring(0, Math.max(hTab.length() - tab.length(), 0));
			else
			if (!justTerminated)
				hTab += tab;
			
			sendTranslationStatus(listener, "parsing lines", percent);
			xmlAsStringHierarchy += hTab + "<" + linePart + "\n";
			justTerminated = selfEnding || startingElement;
			
			percent += increment;
		}
		
		// Removes the tab and the "<" written for the empty first piece, then the newline and
		// spaces after it, so the result starts at the first real tag.
		if (xmlAsStringHierarchy.length() > tab.length() + 1)
			xmlAsStringHierarchy = xmlAsStringHierarchy.substring(tab.length() + 1).stripLeading();
		
		sendTranslationStatus(listener, "parsing characters", percent);
		return xmlAsStringHierarchy;
	}
	
	/**
	 * A null listener, as saveXML and the tests pass, means progress messages are simply dropped.
	 */
	private static void sendTranslationStatus(TranslationMessageListener listener, String message, Double percent) {
		if (listener == null)
			return;
		listener.messageReceived(new TranslationMessage(TranslationMessage.translation_status.translate, message, percent));
	}
}
