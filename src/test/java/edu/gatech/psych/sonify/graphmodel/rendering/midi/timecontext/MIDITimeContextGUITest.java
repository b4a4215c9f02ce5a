package edu.gatech.psych.sonify.graphmodel.rendering.midi.timecontext;

import edu.gatech.psych.sonify.graphmodel.rendering.midi.Instrument;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import junit.framework.TestCase;

public class MIDITimeContextGUITest extends TestCase {

	/**
	 * Each slider scales its position into the piece's 0..127 value, and a value set on the piece
	 * moves its slider.
	 */
	public void testSlidersAndPieceFollowEachOther() {
		MIDITimeContext context = new MIDITimeContext();
		MIDITimeContextRenderingPiece piece = context.getMIDITimeContextRenderingPiece();
		MIDITimeContextGUI gui = new MIDITimeContextGUI(context);
		
		// Pitch maps one to one. The scaling must keep these pairs: volume slider 30 gives 38 and
		// volume 64 gives slider 51; pan slider 45 gives 32 and pan 100 gives slider 141.
		gui.pitchSlider.setValue(100);
		assertEquals(100, piece.getPitch());
		gui.volumeSlider.setValue(30);
		assertEquals(38, piece.getVolume());
		gui.panSlider.setValue(45);
		assertEquals(32, piece.getPan());
		
		piece.setPitch(70);
		assertEquals(70, gui.pitchSlider.getValue());
		piece.setVolume(64);
		assertEquals(51, gui.volumeSlider.getValue());
		piece.setPan(100);
		assertEquals(141, gui.panSlider.getValue());
	}

	/**
	 * A copy keeps the piece's settings, and an instrument set again sends each of its events on
	 * once.
	 */
	public void testPieceCopyAndInstrumentEvents() {
		MIDITimeContextRenderingPiece piece = new MIDITimeContextRenderingPiece();
		piece.setInstrument(new Instrument(5));
		piece.setBeatFrequency(3);
		piece.setPitch(70);
		piece.setVolume(20);
		MIDITimeContextRenderingPiece copy = piece.copy(false);
		assertEquals(5, copy.getInstrument().getInstrumentIndex());
		assertEquals(Integer.valueOf(3), copy.getBeatFrequency());
		assertEquals(70, copy.getPitch());
		assertEquals(20, copy.getVolume());
		
		// An array lets the anonymous listener change the count from inside.
		final int[] events = {0};
		piece.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				events[0]++;
			}
		});
		// Exactly one event is expected, so a change forwarded twice, or not at all, fails here.
		piece.getInstrument().setInstrumentIndex(9);
		assertEquals(1, events[0]);
	}
}
