package edu.gatech.psych.sonify.graphmodel.reifier.translators.jfuguepattern;

import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;
import javax.sound.midi.Synthesizer;
import javax.sound.midi.Track;

/**
 * Holds MIDI timing constants and places position meta events into sequences.
 */
public class MidiManager {

	/** The default Frames per Second for a sequence (default to: 50) */
	public static final int DEFAULT_BPS = 50;

	/** Default Beats-per-microsecond */
	public static final int DEFAULT_BPMS = 1000 * DEFAULT_BPS;

	public static final long TIME_BEGIN = 0L;
	/** The sequencer */
	Sequencer sequencer = null;
	/** The current sequence */
	Sequence sequence = null;
	/** The synthesizer */
	Synthesizer synth = null;

	/** A tempo control factor, to play songs faster or slower */
	float tempo_factor = 1.0f;

	/** The length multiplier for notes. Default: 1 */
	int note_length_multiplier = 1;

	/** Whether meta events are on */
	boolean meta_events_on = true;

	/** Tempo message */
	public static final int TEMPO_MESSAGE = 0x51;

	/** Pan control ID */
	public static final int PAN_CONTROL = 0x0a;
	/** Volume control ID */
	public static final int VOLUME_CONTROL = 0x07;
	
	/**
	 * Channel index 9 of 0 to 15.
	 */
	public static final int PERCUSSION_CHANNEL = 9;

	/** A utility method to install the meta-events for the sequence */
	public static void installMetaEvents(Sequence s,
			boolean meta_events_on) {
		Track[] tracks = s.getTracks();
		for(int i = 0; i < tracks.length; i++) {
			Track t = tracks[i];
			// The interval doubles each time the divisor halves, so a track of 1000 ticks ends
			// with a divisor of 62 and an interval of 16, about 63 events.
			long intervals = 1;
			long uniformity = 100;
			long len_divisor = t.ticks();
			// halve until about 100 events cover the track
			while (len_divisor > uniformity) {
				len_divisor /= 2;
				intervals *= 2;
			}
			// Empty tracks of zero ticks get no events, and with meta_events_on false nothing is
			// added.
			for (long j = 0; j < t.ticks(); j += intervals) {
				if (meta_events_on) {
					addMetaEvent(t, j);
				}
			}
		}
	}

	private static void addMetaEvent(Track track, long tick) {
		// An empty MetaMessage is enough, because it only exists to trigger the listener.
		MetaMessage meta = new MetaMessage();
		track.add(new MidiEvent(meta, tick));
	}

	/**
	 * If MIDI is unavailable the error is printed and the sequencer or synthesizer stays null.
	 */
	public MidiManager() {
		try {
			this.sequencer = MidiSystem.getSequencer();
			this.synth = MidiSystem.getSynthesizer();
		} catch (MidiUnavailableException ex) {
			ex.printStackTrace();
		}
	}

	/** Accessor methods for MidiManager members */
	public Sequencer getSequencer() {
		return this.sequencer;
	}

	public Synthesizer getSynthesizer() {
		return this.synth;
	}

	public void setMetaEvents(boolean meta_events_on) {
		this.meta_events_on = meta_events_on;
	}

	public void enableMetaEvents() {
		setMetaEvents(true);
	}

	public void disableMetaEvents() {
		setMetaEvents(false);
	}
}
