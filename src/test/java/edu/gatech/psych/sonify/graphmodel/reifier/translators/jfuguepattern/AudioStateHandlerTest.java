package edu.gatech.psych.sonify.graphmodel.reifier.translators.jfuguepattern;

import javax.sound.midi.MidiSystem;

import junit.framework.TestCase;

import org.jfugue.Anticipator;
import org.jfugue.Pattern;

/**
 * Plays short patterns through a toolbar's buttons; needs a sound device or its stand-in.
 */
public class AudioStateHandlerTest extends TestCase {
	AudioStateHandler handler;
	PlayToolBar toolBar;
	
	public void setUp() {
		handler = new AudioStateHandler();
		toolBar = new PlayToolBar(handler);
		// At T240 a quarter note lasts 0.25 s, so C5q D5q plays for 0.5 s, well within the 5000 ms
		// waits.
		handler.setPattern(new Pattern("T240 C5q D5q"));
	}
	
	public void tearDown() {
		// Stopping here ends any playback a failed test leaves running, so it cannot spill into
		// the next test.
		toolBar.stopButton.doClick();
	}
	
	/**
	 * Play runs the player to the end, and its position events move the slider there.
	 */
	public void testPlayMovesSliderToEnd() throws Exception {
		toolBar.playButton.doClick();
		// The flag must already be set when the click returns, before any wait.
		assertTrue(handler.player.isPlaying());
		waitWhilePlaying(5000);
		assertFalse(handler.player.isPlaying());
		// The last position event, at the end of the track, may come just after playback ends.
		long end = System.currentTimeMillis() + 2000;
		while (toolBar.getSlider().getValue() < toolBar.getSlider().getMaximum() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		assertTrue(toolBar.getSlider().getMaximum() > 0);
		assertEquals(toolBar.getSlider().getMaximum(), toolBar.getSlider().getValue());
	}
	
	public void testPauseAndLoop() throws Exception {
		toolBar.loopButton.doClick();
		toolBar.playButton.doClick();
		// Gives playback time to start, so the pause has something to pause.
		Thread.sleep(200);
		toolBar.pauseButton.doClick();
		assertTrue(handler.player.isPaused());
		assertFalse(handler.player.sequencer.isRunning());
		toolBar.pauseButton.doClick();
		assertTrue(handler.player.sequencer.isRunning());
		
		// The pattern lasts half a second; looping keeps it playing past that.
		Thread.sleep(1500);
		assertTrue(handler.player.isPlaying());
		// With loop off again, the pattern must end within the 3 s wait.
		toolBar.loopButton.doClick();
		waitWhilePlaying(3000);
		assertFalse(handler.player.isPlaying());
		
		// Pause with nothing playing is released at once.
		toolBar.pauseButton.doClick();
		assertFalse(toolBar.pauseButton.isSelected());
	}
	
	/**
	 * While hold is on, setPattern leaves the current pattern in place. Releasing hold applies the
	 * pattern set in the meantime.
	 */
	public void testHoldKeepsPattern() {
		Pattern first = handler.pattern;
		toolBar.holdButton.doClick();
		Pattern newer = new Pattern("T240 E5q");
		handler.setPattern(newer);
		assertSame(first, handler.pattern);
		toolBar.holdButton.doClick();
		assertSame(newer, handler.pattern);
	}
	
	/**
	 * A player given its own sequencer plays to the end; a pause asked for before playing is not
	 * kept; a pattern played after an anticipator is played itself.
	 */
	public void testPlayerPlaysToTheEnd() throws Exception {
		JFuguePlayer player = new JFuguePlayer(MidiSystem.getSequencer());
		player.play(handler.pattern);
		waitWhilePlaying(player, 5000);
		assertFalse(player.isPlaying());
		
		player = new JFuguePlayer();
		player.pause();
		player.play(handler.pattern);
		waitWhilePlaying(player, 5000);
		assertFalse(player.isPlaying());
		assertTrue(player.isFinished());
		
		player = new JFuguePlayer();
		player.play(new Anticipator(), new Pattern("T240 C5s"), 0);
		player.play(handler.pattern);
		waitWhilePlaying(player, 5000);
		assertSame(player.getSequence(), player.sequencer.getSequence());
	}
	
	private void waitWhilePlaying(long millis) throws InterruptedException {
		waitWhilePlaying(handler.player, millis);
	}
	
	/**
	 * Polls every 20 ms until playback stops or millis pass. It never fails by itself, so callers
	 * assert afterwards.
	 */
	private void waitWhilePlaying(JFuguePlayer player, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (player.isPlaying() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
	}
}
