package edu.gatech.psych.sonify.graphmodel.reifier.translators.jfuguepattern;

import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.model.GraphLine;
import edu.gatech.psych.sonify.graphmodel.model.GraphPoint;
import edu.gatech.psych.sonify.graphmodel.model.Identifier;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.MIDIRendering;

import java.util.Vector;

import junit.framework.TestCase;

import org.jfugue.Pattern;

public class GraphParserTest extends TestCase {

	public void testRatioDirections() {
		// 15 lies a quarter of the way from 10 to 30: (15 - 10) / (30 - 10) = 0.25. false gives
		// the other direction, 1 - 0.25 = 0.75.
		assertEquals(0.25, GraphParser.getRatio(15, 10, 30, true), 1e-9);
		assertEquals(0.75, GraphParser.getRatio(15, 10, 30, false), 1e-9);
	}
	
	/**
	 * With two lines, each maps its values against the bounds of both: the second line's 10 sits
	 * in the middle of 0..20, so it plays pitch 60, not its own minimum 40.
	 */
	public void testGlobalMappingAcrossLines() throws Exception {
		Graph g = createGraph(new Double[] { 0.0, 10.0 }, new Double[] { 10.0, 20.0 });
		String music = reify(g);
		// The global state and bounds are static, so they reflect only the latest reify call and
		// must be checked right after it.
		assertTrue(GraphParser.getGlobalMappingState());
		assertEquals(20.0, GraphParser.getGlobalMax());
		assertEquals(0.0, GraphParser.getGlobalMin());
		assertEquals("[E3w, C5w]", notesOfVoice(music, 0).toString());
		assertEquals("[C5w, G#6w]", notesOfVoice(music, 1).toString());
		
		g.getLineAt(1).setIsEnabledForRendering(false);
		music = reify(g);
		assertFalse(GraphParser.getGlobalMappingState());
		assertEquals("[E3w, G#6w]", notesOfVoice(music, 0).toString());
	}
	
	/**
	 * A graph whose lines take the given values at times 1, 2, 3 ..., and whose MIDIRendering maps
	 * dimension 1 to pitch.
	 */
	static Graph createGraph(Double[]... lines) throws Exception {
		Graph g = new Graph();
		for (Double[] values : lines) {
			GraphLine line = new GraphLine();
			for (int i = 0; i < values.length; i++) {
				line.addPoint(new GraphPoint(Double.valueOf(i + 1), values[i]));
			}
			g.addLine(line);
		}
		MIDIRendering rendering = new MIDIRendering();
		rendering.getPitch().setPointsIdentifier(new Identifier(Integer.valueOf(1)));
		g.replaceRenderingOfSameType(rendering);
		return g;
	}
	
	static String reify(Graph g) {
		JFuguePatternReifier reifier = new JFuguePatternReifier(g);
		reifier.reifyAsUnthreaded();
		return ((Pattern) reifier.getTranslationContainer().getTranslation()).getMusicString();
	}
	
	/**
	 * The notes and rests of one voice of a music string, in order.
	 */
	static Vector<String> notesOfVoice(String music, int voice) {
		Vector<String> notes = new Vector<String>();
		String current = null;
		// Splitting on single spaces means doubled spaces give empty tokens, which match neither
		// branch.
		for (String token : music.trim().split(" ")) {
			if (token.startsWith("V")) {
				current = token;
			} else if (("V" + voice).equals(current) && token.matches("[A-GR].*")) {
				notes.add(token);
			}
		}
		return notes;
	}
}
