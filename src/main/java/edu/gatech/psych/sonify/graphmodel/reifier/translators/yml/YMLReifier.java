package edu.gatech.psych.sonify.graphmodel.reifier.translators.yml;

import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.reifier.Reifier;
import edu.gatech.psych.sonify.graphmodel.reifier.TranslationContainer;

import java.awt.BorderLayout;
import java.awt.Font;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.ho.yaml.Yaml;

public class YMLReifier extends Reifier {
	
	JTextArea textArea;
	
	/**
	 * Dumping reports progress from 0.0 to 0.1, and the UI update then covers the span from 0.1 to
	 * 1.0.
	 */
	private final double dump_start_percent = 0.0;
	private final double update_start_percent = 0.1;

	/**
	 * Standard Constructor
	 */
	public YMLReifier() {
		initialize(null);
	}
	
	/**
	 * Constructor that takes an associated Graph
	 * @param graph to associate with this reifier
	 */
	public YMLReifier(Graph graph) {
		initialize(graph);
	}

	private void initialize(Graph graph) {
		setGraph(graph);
	}
	
	/**
	 * Method to convert Graph to a YML String.
	 */
	protected void reifyGraph() throws Exception {
		sendTranslationStatus("Loading the YML", dump_start_percent);
		setProgressIndeterminate(true);
		
		String ymlString = null;
		try {
			// If the dump throws, the exception propagates before the translation container is
			// replaced and before indeterminate progress is switched off.
			ymlString = Yaml.dump(graph, false);
		} catch (Exception e) { e.printStackTrace(); throw e; }
		
		setTranslationContainer(new TranslationContainer(ymlString));
		
		setProgressIndeterminate(false);
		sendTranslationStatus("Completed YML loading", update_start_percent);
	}
	
	/**
	 * YMLReifier always has the YML-ized graph in a String. This
	 * is a convenience method to return that String.
	 * 
	 * @return graph YML-ized in a String.
	 */
	public String getYaml() {
		// Throws NullPointerException if no translation container has been set yet.
		return (String) getTranslationContainer().getTranslation();
	}
	
	/**
	 * Small convenience function for writing the YML translation
	 * to a file.
	 *  
	 * @param outFile - file to write YML description
	 * @throws IOException
	 */
	public void saveYML(File outFile) throws IOException {
		String ymlContents = (String) getTranslationContainer().getTranslation();
		// FileWriter overwrites any existing file and writes in the platform default encoding.
		BufferedWriter outBuffer = new BufferedWriter(new FileWriter(outFile));
		
		outBuffer.write(ymlContents);
		outBuffer.close();
	}
	
	public JPanel createBasicUI() {
		// textArea exists only after this call, so createBasicUI must run before
		// updateUITranslationOkay.
		textArea = new JTextArea(5, 10);
		textArea.setFont(new Font("Courier", Font.PLAIN, 12));
		textArea.setEditable(false);
		JScrollPane scrollPane = new JScrollPane(textArea);
		
		displayUI.setLayout(new BorderLayout());
		displayUI.add(scrollPane, BorderLayout.CENTER);
		
		return displayUI;
	}

	public void updateUITranslationOkay() {
		sendUpdateStatus("Updating UI", update_start_percent);
		String yamlString = getYaml();
		
		if (yamlString != null) {
			// The text area is made read-only again once the lines have been appended.
			textArea.setEditable(true);
			textArea.setText("");
			
			double current_percent = 0.0;
			// For 4 lines the step is 0.25. split drops trailing empty strings, so a final newline
			// adds no line. An empty string still splits into one element, so this never divides
			// by zero.
			double percentStep = 1.0/yamlString.split("\n").length;
			for (String yamlLine : yamlString.split("\n")) {
				textArea.append(yamlLine);
				textArea.append("\n");
				current_percent += percentStep;
				
				// current_percent rises by one step per line and reaches about 1.0 on the last
				// line.
				sendUpdateStatus("Updating UI: adding line", 
						calculateReboundedPercent(update_start_percent, 1.0, current_percent));
			}
			textArea.setEditable(false);
		}
		// Completion is reported even when there is no YAML to show.
		sendUpdateStatus("Updating UI: complete", 1.0);
	}
	
}
