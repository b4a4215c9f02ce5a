/*
 * Builds sample graphs in setUp and turns each into a JFugue Pattern by reifying it with
 * JFuguePatternReifier. Each test then reads the Pattern from the translation container and prints
 * its music string. Some tests also play the pattern through JFuguePlayer and block until playback
 * ends, so they take real time and need a MIDI device. Only testPatternFollowsValues asserts
 * anything; the others pass unless reification or playback throws. Because the class extends
 * TestCase, setUp and tearDown run around each test by name.
 */
package edu.gatech.psych.sonify.graphmodel.reifier.translators.jfuguepattern;

import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.model.GraphFactory;
import edu.gatech.psych.sonify.graphmodel.model.GraphLine;
import edu.gatech.psych.sonify.graphmodel.model.Identifier;
import edu.gatech.psych.sonify.graphmodel.reifier.Reifier;
import edu.gatech.psych.sonify.graphmodel.reifier.TranslationContainer;
import edu.gatech.psych.sonify.graphmodel.rendering.RenderingFactory;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.MIDIRendering;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.Pan;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.Time;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.timecontext.MIDITimeContext;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.valuecontext.MIDIValueContext;

import junit.framework.TestCase;

import org.jfugue.Pattern;
import org.junit.After;
import org.junit.Before;

public class JFuguePatternReifierTest extends TestCase {
	Graph simpleGraph;
	Graph moderateGraph;
	Graph bellCurveGraph;
	Graph choppyGraph;
	JFuguePatternReifier renderer;

	/**
	 * Builds fresh graphs for every test, so renderings one test adds or changes never reach
	 * another.
	 */
	@Before
	public void setUp() throws Exception {
		// single-point
		simpleGraph = GraphFactory.createSinglePointGraph();
		moderateGraph = GraphFactory.createLineGraph(10.0, 1.0, 0.0,	10.0, 1.0);
		bellCurveGraph = GraphFactory.createBellCurveGraph();
		choppyGraph = GraphFactory.createChoppyGraph();
				
		renderer = new JFuguePatternReifier();
	}

	@After
	public void tearDown() throws Exception {
		simpleGraph = null;
		moderateGraph = null;
		bellCurveGraph = null;
		choppyGraph = null;
		
		renderer = null;
	}

	/**
	 * Attaches a value-context rendering to the first line only, then prints the bell curve and
	 * plays it aloud.
	 */
	public void testValueContextRendering() {
		MIDIValueContext vc = new MIDIValueContext();
		bellCurveGraph.getLineAt(0).addRendering(vc);
		Pattern p = loadPatternFromGraph(bellCurveGraph);
		outputPattern(p);
		play(p);
	}
	
	/**
	 * Adds two time-context renderings to the whole graph rather than to a line. One uses pitch
	 * 110 with beat frequency 5, the other a woodblock at pitch 80 with beat frequency 25.
	 */
	public void testTimeContextRendering() {
		MIDITimeContext mc = new MIDITimeContext();
		mc.getMIDITimeContextRenderingPiece().setBeatFrequency(5);
		mc.getMIDITimeContextRenderingPiece().setPitch(110);
		mc.getMIDITimeContextRenderingPiece().setVolume(127);
		mc.getMIDITimeContextRenderingPiece().setPan(0);
		
		MIDITimeContext mct = new MIDITimeContext();
		mct.getMIDITimeContextRenderingPiece().getInstrument().setInstrument("woodblock");
		mct.getMIDITimeContextRenderingPiece().setPitch(80);
		mct.getMIDITimeContextRenderingPiece().setVolume(127);
		mct.getMIDITimeContextRenderingPiece().setBeatFrequency(25);
		
		bellCurveGraph.addRendering(mc);
		bellCurveGraph.addRendering(mct);

		Pattern p = loadPatternFromGraph(bellCurveGraph);
		outputPattern(p);
		play(p);
	}
	
	public void testChoppyGraph() {
		Pattern p = loadPatternFromGraph(choppyGraph);
		outputPattern(p);
		play(p);
	}
	
	public void testBellCurveMIDIRendering() {
		outputPattern(loadPatternFromGraph(bellCurveGraph));
	}
	public void testBasicMIDIRendering() {
		outputPattern(loadPatternFromGraph(simpleGraph));
	}
	
	public void testIntermediateMIDIRendering() {
		outputPattern(loadPatternFromGraph(moderateGraph));
	}
	
	public void testBellCurveWithPanMappingRendering() {
		MIDIRendering.getMIDIRendering(bellCurveGraph.getLineAt(0).getRenderings()).getPan().setActive(Pan.Active.Mapping);
		outputPattern(loadPatternFromGraph(bellCurveGraph));
	}

	/**
	 * If the first line has no MIDIRendering, a new one is installed first, so the instrument can
	 * always be set.
	 */
	public void testBellCurveWithDifferentInstruments() {
		Graph g = simpleGraph;
		GraphLine l = g.getLineAt(0);
		MIDIRendering mr = MIDIRendering.getMIDIRendering(l.getRenderings());
		if (mr == null) {
			mr = new MIDIRendering();
			l.replaceRenderingOfSameType(mr);
		}
		
		String[] insts = mr.getInstrument().getAvailableInstrumentNames(); 
		
		// Starts at index 125, so only names from there on are rendered. A list with 125 names or
		// fewer renders nothing.
		for(int i = 125; i < insts.length; i++) {
			String inst = insts[i];
			mr.getInstrument().setInstrument(inst);
			outputPattern(loadPatternFromGraph(g));
		}
	}

	public void testMappingRendering() {
		moderateGraph.getLineAt(0).removeAllRenderings();
		moderateGraph.getLineAt(0).replaceRenderingOfSameType(RenderingFactory.createFullMappingIndex1MIDIRendering());
		outputPattern(loadPatternFromGraph(moderateGraph));
	}
	
	/**
	 * Renders the same graph once per Time value, from 1 up to 100000, printing each resulting
	 * pattern so they can be compared.
	 */
	public void testTimeRendering() {
		Graph g = bellCurveGraph;
		MIDIRendering r = MIDIRendering.getMIDIRendering(g.getRenderings());
		if (r == null) {
			r = new MIDIRendering();
			g.replaceRenderingOfSameType(r);
		}
		Time t = r.getTime();
		t.setPointsIdentifier(new Identifier(Integer.valueOf(0)));
		Integer[] values = new Integer[] { 1, 2, 10, 20, 1000, 2000, 5000,
				10000, 100000};
		for (Integer i : values) {
			t.setTime(i);
			outputPattern(loadPatternFromGraph(g));
		}
	}
	
	/**
	 * Prints the pattern with the first line disabled and then re-enabled, leaving the graph
	 * enabled afterwards.
	 */
	public void testDisabledLine() {
		Graph g = this.bellCurveGraph;
		g.getLineAt(0).setIsEnabledForRendering(false);
		outputPattern(loadPatternFromGraph(g));
		g.getLineAt(0).setIsEnabledForRendering(true);
		outputPattern(loadPatternFromGraph(g));
	}

	/**
	 * The tempo makes the notes last the graph's Time; pitches follow the values between the pitch's minimum and maximum, a point without a value
	 * is a rest, and a disabled line gives no voice.
	 */
	public void testPatternFollowsValues() throws Exception {
		Graph g = GraphParserTest.createGraph(new Double[] { 10.0, null, 30.0, 20.0 }, new Double[] { 5.0, 6.0 });
		g.getLineAt(1).setIsEnabledForRendering(false);
		String music = loadPatternFromGraph(g).getMusicString();
		
		// Four whole notes in the graph's 10 s: 96 beats per minute.
		assertTrue(music, music.trim().startsWith("T96 V0"));
		assertEquals("[E3w, R/1.0, G#6w, C5w]", GraphParserTest.notesOfVoice(music, 0).toString());
		// The second line is disabled, so only voice 0 may appear in the music string.
		assertFalse(music.contains("V1"));
	}

	private void outputPattern(Pattern p) {
		System.out.println("Pattern is: " + p.getMusicString());
	}

	private Pattern loadPatternFromGraph(Graph g) {
		return loadPatternFromRendering(loadRenderingFromGraph(g));
	}
	
	/**
	 * Reifies with the unthreaded call before reading the container, so the translation is present
	 * when it is read.
	 */
	private TranslationContainer loadRenderingFromGraph(Graph g) {
		Reifier jpr = new JFuguePatternReifier(g);
		jpr.reifyAsUnthreaded();		
		return jpr.getTranslationContainer();
	}
	
	private Pattern loadPatternFromRendering(TranslationContainer rendering) {
		// The cast assumes the reifier stores a Pattern; any other translation type throws
		// ClassCastException here.
		Pattern p = (Pattern) rendering.getTranslation();
		return p;
	}
	
	private void play(Pattern p) {
		// play sets the playing flag before it starts its thread, so the wait loop below cannot
		// see false before playback begins.
		JFuguePlayer jp = new JFuguePlayer();
		jp.play(p);
		MusicPositionListener l = new MusicPositionListener() {
			public void musicPositionChanged(MusicPositionEvent e) {
				System.out.println(e);
			}
		};
		// The listener is added after play returns, so position events fired before this line are
		// not printed.
		jp.addMusicPositionListener(l);
		// Busy-waits on the volatile flag that the player's thread clears when run ends.
		while(jp.isPlaying()) {}
		jp.removeMusicPositionListener(l);
	}	
	
	/**
	 * Runs only the choppy-graph test outside JUnit. System.exit ends the JVM without waiting for
	 * any remaining threads.
	 */
	public static void main(String[] args) {
		JFuguePatternReifierTest jprt = new JFuguePatternReifierTest();
		try {
			jprt.setUp();
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
		jprt.testChoppyGraph();
		
		System.exit(0);
	}
}
