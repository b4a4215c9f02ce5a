package edu.gatech.psych.sonify.graphmodel.reifier.translators.jfuguepattern;

import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.model.GraphFactory;
import edu.gatech.psych.sonify.graphmodel.model.GraphPointElementList;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.valuecontext.MIDIValueContext;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.valuecontext.Statistic;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.valuecontext.ToneType;

import junit.framework.TestCase;

public class ValueContextParserHelperTest extends TestCase {

	/**
	 * The bell curve with a value context gets a second voice holding the context's tone under
	 * every note of the line.
	 */
	public void testValueContextVoice() {
		Graph g = GraphFactory.createBellCurveGraph();
		MIDIValueContext context = new MIDIValueContext();
		// Pitch takes a byte, hence the cast. 72 is within MIDI's 0..127.
		context.getSoundProperties().setPitch((byte) 72);
		// General MIDI program 11, counting from 0, is Vibraphone, the name the assertion below
		// looks for.
		context.getSoundProperties().getInstrument().setInstrumentIndex(11);
		g.getLineAt(0).addRendering(context);
		String music = GraphParserTest.reify(g);
		
		int lineNotes = GraphParserTest.notesOfVoice(music, 0).size();
		assertTrue(lineNotes > 0);
		assertEquals(lineNotes, GraphParserTest.notesOfVoice(music, 1).size());
		assertTrue(music.contains("V1 I[Vibraphone]"));
		// R/ marks a rest, so the context voice must sound under every note and never rest.
		assertFalse(GraphParserTest.notesOfVoice(music, 1).toString().contains("R/"));
	}
	
	/**
	 * Values 1, 2, 9, 8, 3, 1: mean 4 is crossed after notes 1 and 3, median 2.5 after notes 1 and
	 * 4; the minimum is at notes 0 and 5, the maximum at note 2.
	 */
	public void testToneTypesAndStatistics() throws Exception {
		assertEquals("xxxxxx", sounding(ToneType.ToneTypes.CONSTANT, Statistic.StatisticTypes.MEAN));
		assertEquals("x....x", sounding(ToneType.ToneTypes.REPEATING, Statistic.StatisticTypes.MEAN));
		assertEquals(".x.x..", sounding(ToneType.ToneTypes.NOTIFICATION, Statistic.StatisticTypes.MEAN));
		assertEquals(".x..x.", sounding(ToneType.ToneTypes.NOTIFICATION, Statistic.StatisticTypes.MEDIAN));
		assertEquals("x....x", sounding(ToneType.ToneTypes.NOTIFICATION, Statistic.StatisticTypes.MIN));
		assertEquals("..x...", sounding(ToneType.ToneTypes.NOTIFICATION, Statistic.StatisticTypes.MAX));
	}
	
	/**
	 * The choppy graph's lines hold points whose number is missing; the statistics skip them, and
	 * a line without its own MIDIRendering takes the graph's.
	 */
	public void testMissingNumbersAndRenderings() throws Exception {
		GraphPointElementList values = GraphFactory.createChoppyGraph().getLineAt(1).getDimension(1);
		assertEquals(25.0, values.mean());
		assertEquals(25.0, values.median());
		assertEquals(5.0, values.min().getValueAsDouble());
		
		Graph choppy = GraphFactory.createChoppyGraph();
		choppy.getLineAt(1).addRendering(new MIDIValueContext());
		// The four lines take voices 0 to 3, so the value context's voice is 4.
		assertFalse(GraphParserTest.notesOfVoice(GraphParserTest.reify(choppy), 4).isEmpty());
		
		Graph line = GraphFactory.createLineGraph(1.0, 0.0, 0.0, 4.0, 1.0);
		line.getLineAt(0).addRendering(new MIDIValueContext());
		// The context voice holds one note per note of the line, five here.
		assertEquals(5, GraphParserTest.notesOfVoice(GraphParserTest.reify(line), 1).size());
	}
	
	/**
	 * One character per note of the value context's voice: x where it sounds, . for a rest.
	 */
	private String sounding(ToneType.ToneTypes toneType, Statistic.StatisticTypes statistic) throws Exception {
		// Mean = (1 + 2 + 9 + 8 + 3 + 1) / 6 = 24 / 6 = 4. Sorted, the values 1, 1, 2, 3, 8, 9
		// give median (2 + 3) / 2 = 2.5, so the two statistics are crossed at different notes.
		Graph g = GraphParserTest.createGraph(new Double[] { 1.0, 2.0, 9.0, 8.0, 3.0, 1.0 });
		MIDIValueContext context = new MIDIValueContext();
		context.getToneType().setToneType(toneType);
		context.getStatistic().setStatisticType(statistic);
		g.getLineAt(0).addRendering(context);
		String result = "";
		for (String note : GraphParserTest.notesOfVoice(GraphParserTest.reify(g), 1)) {
			// Rest tokens start with R. Any other token counts as a sounding note.
			result += note.startsWith("R") ? "." : "x";
		}
		return result;
	}
}
