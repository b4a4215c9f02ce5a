package edu.gatech.psych.sonify.graphmodel.rendering.midi.timecontext;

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
}
