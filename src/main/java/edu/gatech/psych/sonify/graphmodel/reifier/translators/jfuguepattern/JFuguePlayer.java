package edu.gatech.psych.sonify.graphmodel.reifier.translators.jfuguepattern;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MetaEventListener;
import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;
import javax.sound.midi.Synthesizer;
import javax.swing.event.EventListenerList;

import org.jfugue.Anticipator;
import org.jfugue.Pattern;
import org.jfugue.Player;

/**
 * Plays a Pattern, either directly or through an Anticipator. You can also
 * pause, resume, and stop the playback.
 */
public class JFuguePlayer extends Player implements Runnable,
		MetaEventListener {

	/** For listeners */
	protected EventListenerList listenerList = new EventListenerList();
	/** For listeners */
	protected transient ActionEvent actionEvent = null;
	/** The anticipator to play */
	private Anticipator anticipator = new Anticipator();
	/**
	 * The MIDI sequence built from the last pattern passed to play(Pattern).
	 */
	private Sequence sequence;
	/** Plays the sequence */
	public Sequencer sequencer;
	/** The song to play */
	private Pattern pattern;
	/** Delay handed to the anticipator playback */
	private long delay = 0;
	/** Is the sequencer playing an anticipator? */
	private boolean anticipate = false;
	/**
	 * True from just before the sequencer opens until playback ends.
	 */
	private boolean started = false;
	/** Keep track of being paused ourselves */
	private boolean paused = false;
	/** Keep track of having finished playing ourselves */
	private boolean finished = false;
	/** Keep track of playing ourselves; volatile, as callers poll it while the playback thread clears it */
	private volatile boolean is_playing;

	/** Creates a Player object, using the default Java Sequencer */
	public JFuguePlayer() {
		super();
		// Gets a sequencer of its own; the other constructors take the superclass's.
		initialize();
	}

	public JFuguePlayer(boolean useSequencer) {
		super(useSequencer);
		this.sequencer = getSequencer();
	}

	public JFuguePlayer(Sequencer sequencer) {
		super(sequencer);
		this.sequencer = sequencer;
	}

	public JFuguePlayer(Synthesizer synthesizer) throws MidiUnavailableException {
		super(synthesizer);
		this.sequencer = getSequencer();
	}

	/** Internal Initialization method */
	private void initialize() {
		try {
			sequencer = MidiSystem.getSequencer();
		} catch (MidiUnavailableException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Plays a Pattern, using an Anticipator and a delay, on a separate
	 * thread.
	 */
	@Override
	public void play(Anticipator anticipator, Pattern p, long delay) {
		this.anticipate = true;
		this.anticipator = anticipator;
		this.pattern = p;
		this.delay = delay;
		// run() checks the anticipate flag and hands this call to the superclass on the new
		// thread.
		new Thread(this).start();
	}

	/** Plays the Pattern passed in */
	@Override
	public void play(Pattern p) {
		this.anticipate = false;
		sequence = getSequence(p);
		// Adds meta events across the sequence so meta() receives position callbacks during
		// playback.
		MidiManager.installMetaEvents(this.sequence, true);
		fireActionPerformed();
		// The flag is set before the thread starts so callers polling isPlaying see true at once.
		this.is_playing = true;
		new Thread(this).start();
	}

	/** Pauses the sequence in mid-play. */
	@Override
	public void pause() {
		if (isPlaying()) {
			// Only pauses while playing; the paused flag alone keeps run's wait loop alive.
			this.paused = true;
			sequencer.stop();
		}
	}

	/** Resumes playing the sequence. */
	@Override
	public void resume() {
		this.paused = false;
		sequencer.start();
	}

	/** Stops the sequence in mid-play. */
	@Override
	public void stop() {
		this.paused = false;
		sequencer.stop();
		// Rewinds to the start, so the next start plays from the beginning.
		sequencer.setMicrosecondPosition(0);
	}

	/** Plays the anticipator or the sequence */
	public void run() {
		if (anticipate == true) {
			super.play(anticipator, pattern, delay);
		} else {
			try {

				// The sequence is set before open; a bad sequence throws InvalidMidiDataException
				// and leaves started false.
				sequencer.setSequence(sequence);

				setStarted(true);
				setFinished(false);
				sequencer.open();

				// Removing before adding keeps this player from being registered twice across
				// repeated plays.
				removeMetaEventListener(this);
				addMetaEventListener(this);

				sequencer.start();

				// Polls every 20 ms; a pause keeps the loop going so the sequencer is not closed
				// mid-song.
				while (sequencer.isRunning() || isPaused()) {
					try {
						Thread.sleep(20);
					} catch (java.lang.InterruptedException ex) {
						ex.printStackTrace();
					}
				}
				getSequencer().close();
				setStarted(false);
				setFinished(true);
			} catch (InvalidMidiDataException ex) {
				ex.printStackTrace();
			} catch (MidiUnavailableException ex1) {
				ex1.printStackTrace();
				setStarted(false);
			}
		}
		// Cleared on every path, including after caught MIDI errors, so a waiting caller is
		// released.
		is_playing = false;
	}

	@Override
	public boolean isFinished() {
		return this.finished;
	}

	@Override
	public boolean isPaused() {
		return this.paused;
	}

	@Override
	public boolean isPlaying() {
		return this.is_playing;
	}

	@Override
	public boolean isStarted() {
		return this.started;
	}

	public int getNoteCount() {
		// Returns the tick length cast to int; a length past Integer.MAX_VALUE wraps.
		return (int) this.sequencer.getTickLength();
	}

	public int getNoteLocation() {
		return (int) this.sequencer.getTickPosition();
	}

	/*
	 * SEEKING ****************************************************
	 *************************************************************/
	public long getSequenceLength() {
		// Converts microseconds into units of DEFAULT_BPMS (50000 us); for example 1000000 us
		// gives 20.
		return (sequencer.getMicrosecondLength() / MidiManager.DEFAULT_BPMS);
	}

	@Override
	public long getSequencePosition() {
		return (sequencer.getMicrosecondPosition() / MidiManager.DEFAULT_BPMS);
	}

	public double getSequencerTempoFactor() {
		return sequencer.getTempoFactor();
	}

	public void setSequencePosition(long position) {
		// The inverse of getSequencePosition: 20 units become 1000000 microseconds.
		sequencer.setMicrosecondPosition(position
				* MidiManager.DEFAULT_BPMS);
	}

	/* ACTIONLISTENERS ***************************************************
	 * add/remove/init an ActionListener.
	 * ****************************************/
	public void addActionListener(ActionListener l) {
		listenerList.add(ActionListener.class, l);
		// Each newly added listener triggers one notification, and so do all earlier listeners.
		fireActionPerformed();
	}

	public void removeActionListener(ActionListener l) {
		listenerList.remove(ActionListener.class, l);
	}

	protected void fireActionPerformed() {
		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ActionListener.class) {
				if (actionEvent == null) {
					// One ActionEvent is made on first need and then shared by every later
					// notification.
					actionEvent = new ActionEvent(this,
							0, "JFuguePlayer");
				}
				((ActionListener) listeners[i + 1])
						.actionPerformed(actionEvent);
			}
		}
	}

	public Sequence getSequence() {
		return this.sequence;
	}

	private void setStarted(boolean started) {
		this.started = started;
	}

	private void setFinished(boolean finished) {
		this.finished = finished;
	}

	public long getTickLength() {
		return getSequencer().getTickLength();
	}
	
	public long getTickPosition() {
		return getSequencer().getTickPosition();
	}
	
	public long getNewSequencePositionDifference(long ticks) {
		return ticks - this.getSequencePosition();
	}
	
	public void addMetaEventListener(MetaEventListener m) {
		this.sequencer.addMetaEventListener(m);
	}

	public void removeMetaEventListener(MetaEventListener m) {
		this.sequencer.removeMetaEventListener(m);
	}
	
	public void addMusicPositionListener(MusicPositionListener l) {
		listenerList.add(MusicPositionListener.class, l);
	}
	
	public void removeMusicPositionListener(MusicPositionListener l) {
		listenerList.remove(MusicPositionListener.class, l);
	}
	
	protected void fireMusicPositionEvent(MusicPositionEvent e) {
		MusicPositionListener[] listeners = this.listenerList.getListeners(MusicPositionListener.class);
		for(MusicPositionListener l : listeners) {
			l.musicPositionChanged(e);
		}
	}
	
	public void meta(MetaMessage message) {
		// Every meta message, including ones from the sequence, reports min 0 and the current tick
		// position against the tick length.
		fireMusicPositionEvent(new MusicPositionEvent(this, 0, (int) this.sequencer.getTickLength(), (int) this.sequencer.getTickPosition()));
	}
}
