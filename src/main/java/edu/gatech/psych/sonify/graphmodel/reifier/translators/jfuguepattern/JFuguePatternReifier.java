/*
 * Turns a Graph into a JFugue Pattern. A GraphParser fires tempo, voice, instrument, controller
 * and note events to a PatternBuilder, which appends each to its Pattern. The finished Pattern
 * becomes the translation and is handed to an AudioStateHandler. The PlayToolBar built in
 * createBasicUI sends its commands to that handler, and the text area shows the pattern's music
 * string.
 */
package edu.gatech.psych.sonify.graphmodel.reifier.translators.jfuguepattern;

import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.reifier.SoundReifier;
import edu.gatech.psych.sonify.graphmodel.reifier.TranslationContainer;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.jfugue.Controller;
import org.jfugue.Instrument;
import org.jfugue.Note;
import org.jfugue.ParserListenerAdapter;
import org.jfugue.Pattern;
import org.jfugue.Tempo;
import org.jfugue.Voice;

/**
 * Turns a Graph into a JFugue Pattern through a GraphParser; its UI plays the pattern.
 */
public class JFuguePatternReifier extends SoundReifier {

	JTextArea textArea;
	/**
	 * Shared by reifyGraph, which hands it each new pattern, and the toolbar, which sends it play,
	 * stop, pause, loop and hold.
	 */
	AudioStateHandler handler = new AudioStateHandler();
	
	/**
	 * Progress fractions: parsing reports from 0.0 to 0.9, and the UI update from 0.9 to 1.0.
	 */
	private final double parse_start_percent = 0.0;
	private final double update_start_percent = 0.9;

	public JFuguePatternReifier() {
		initialize(null);
	}
	
	public JFuguePatternReifier(Graph graph) {
		initialize(graph);
	}
	
	private void initialize(Graph graph) {
		setGraph(graph);
	}
	
	@Override
	protected void reifyGraph() throws Exception {
		if (graph == null)
			throw new Exception("No Graph set");
		
		sendTranslationStatus("Parsing the graph", parse_start_percent);
		PatternBuilder builder = new PatternBuilder();
		GraphParser parser = new GraphParser();
		// The builder must be registered before parse, since events are fired while parsing and
		// are not stored.
		parser.addParserListener(builder);
		parser.parse(graph);
		
		setTranslationContainer(new TranslationContainer(builder.pattern));
		// While hold is on, the handler keeps playing its earlier pattern and takes this one only
		// when hold is released.
		handler.setPattern(builder.pattern);
		sendTranslationStatus("Completed parsing", update_start_percent);
	}
	
	public Pattern getPattern() {
		return (Pattern) getTranslationContainer().getTranslation();
	}

	@Override
	public JPanel createBasicUI() {
		textArea = new JTextArea(5, 10);
		textArea.setFont(new Font("Courier", Font.PLAIN, 12));
		textArea.setEditable(false);
		textArea.setLineWrap(true);
		JScrollPane scrollPane = new JScrollPane(textArea);
		
		displayUI.setLayout(new BorderLayout());
		displayUI.add(new PlayToolBar(handler), BorderLayout.NORTH);
		displayUI.add(scrollPane, BorderLayout.CENTER);
		
		return displayUI;
	}

	@Override
	public void updateUITranslationOkay() {
		sendUpdateStatus("Updating UI", update_start_percent);
		if (getTranslationContainer() != null) {
			// The whole pattern is shown as one music string.
			textArea.setText(getPattern().getMusicString());
		}
		sendUpdateStatus("Updating UI: complete", 1.0);
	}
	
	/**
	 * Adds each parsed element to a Pattern. Notes keep their decimal duration, and a rest is
	 * written as R/ and that duration, which Note.getMusicString leaves out.
	 */
	class PatternBuilder extends ParserListenerAdapter {
		/**
		 * Read by reifyGraph once parse returns.
		 */
		Pattern pattern = new Pattern();
		
		public void tempoEvent(Tempo tempo) {
			pattern.addElement(tempo);
		}
		
		public void voiceEvent(Voice voice) {
			pattern.addElement(voice);
		}
		
		public void instrumentEvent(Instrument instrument) {
			pattern.addElement(instrument);
		}
		
		public void controllerEvent(Controller controller) {
			pattern.addElement(controller);
		}
		
		public void noteEvent(Note note) {
			if (note.isRest()) {
				// A rest of duration 0.25, for example, is added as "R/0.25".
				pattern.add("R/" + note.getDecimalDuration());
			} else {
				pattern.addElement(note);
			}
		}
	}
}
