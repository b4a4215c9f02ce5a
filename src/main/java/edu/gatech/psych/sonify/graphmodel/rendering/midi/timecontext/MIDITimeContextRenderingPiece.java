/*
 * Holds the MIDI settings for a time context: beat type, instrument, beat frequency, and pan,
 * pitch and volume. It reports their changes as property-change events from this piece. Pan, pitch
 * and volume live in MIDIRange objects, whose events are re-fired here under the PAN, PITCH and
 * VOLUME names. Instrument events are passed on by a forwarding listener that setInstrument moves
 * to each new instrument. copy rebuilds a piece from these values.
 */
package edu.gatech.psych.sonify.graphmodel.rendering.midi.timecontext;

import edu.gatech.psych.sonify.graphmodel.rendering.context.TimeContextRenderingPiece;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.Instrument;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.MIDIRange;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class MIDITimeContextRenderingPiece extends TimeContextRenderingPiece
{
	private static final long serialVersionUID = -4660984625159776753L;
	/**
	 * Self reference so the anonymous listeners can use this piece as the event source.
	 */
	MIDITimeContextRenderingPiece context = this;
	
	private Instrument instrument;
	// Sends instrument events on from this piece; moved with the other listeners when the instrument changes.
	private transient PropertyChangeListener instrumentForwarder = new PropertyChangeListener()
	{
		public void propertyChange(PropertyChangeEvent event)
		{
			context.firePropertyChange(event);
		}
	};
	
	private Integer beatFrequency;
	
	private MIDIRange panRange;
	private MIDIRange pitchRange;
	private MIDIRange volumeRange;
	
	public static enum Properties
	{
		INSTRUMENT,
		BEAT_FREQUENCY,
		PAN,
		PITCH,
		VOLUME
	}
	
	public MIDITimeContextRenderingPiece()
	{
		initialize(null, null, null);
	}

	public MIDITimeContextRenderingPiece(BeatType beatType, Instrument instrument, Integer beatFrequency)
	{
		initialize(beatType, instrument, beatFrequency);
	}

	private void initialize(BeatType beatType, Instrument instrument, Integer beatFrequency)
	{
		// Field initializers run before the constructor body, so instrumentForwarder already
		// exists when setInstrument attaches it here.
		setBeat(beatType != null ? beatType : BeatType.BEAT);
		this.setInstrument(instrument != null ? instrument : new Instrument());
		setBeatFrequency(beatFrequency != null ? beatFrequency : new Integer(1));
		
		panRange = new MIDIRange(90);
		panRange.addPropertyChangeListener(new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent event)
			{
				// Re-fires the range's change with this piece as source and the PAN name, so
				// listeners registered for PAN on this piece, such as the GUI's pan slider, see
				// the change.
				context.firePropertyChange(new PropertyChangeEvent(context, Properties.PAN.name(), event.getOldValue(), event.getNewValue()));
			}
		});
		
		pitchRange = new MIDIRange(60);
		pitchRange.addPropertyChangeListener(new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent event)
			{
				context.firePropertyChange(new PropertyChangeEvent(context, Properties.PITCH.name(), event.getOldValue(), event.getNewValue()));
			}
		});
		
		volumeRange = new MIDIRange(MIDIRange.VALUE_MAXIMUM);
		volumeRange.addPropertyChangeListener(new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent event)
			{
				context.firePropertyChange(new PropertyChangeEvent(context, Properties.VOLUME.name(), event.getOldValue(), event.getNewValue()));
			}
		});
	}

	@Override
	public MIDITimeContextRenderingPiece copy(boolean copyPropertyChangeListeners)
	{
		// The copy takes this piece's beat, instrument, beat frequency and range values, and its
		// listeners when asked.
		MIDITimeContextRenderingPiece piece = new MIDITimeContextRenderingPiece(getBeat(), getInstrument() != null ? getInstrument().copy(false) : null, getBeatFrequency());
		// The range values are not constructor arguments, so they are set after construction. Each
		// setter fires its own event on the new piece.
		piece.setPan(getPan());
		piece.setPitch(getPitch());
		piece.setVolume(getVolume());
		if (copyPropertyChangeListeners)
			for (PropertyChangeListener listener : getPropertyChangeListeners())
				piece.addPropertyChangeListener(listener);
		return piece;
	}

	public Instrument getInstrument()
	{
		return instrument;
	}

	public void setInstrument(Instrument newInstrument)
	{
		Instrument oldInstrument = getInstrument();
		// Takes every listener on the old instrument, the forwarder included, so all of them move
		// to the new one.
		PropertyChangeListener[] listeners = oldInstrument != null ? oldInstrument.getPropertyChangeListeners() : new PropertyChangeListener[] {};
		
		if (oldInstrument != null)
			for (PropertyChangeListener listener : listeners)
				oldInstrument.removePropertyChangeListener(listener);
		
		boolean isListenerAdded = false;
		if (newInstrument != null)
		{
			for (PropertyChangeListener listener : listeners)
			{
				newInstrument.addPropertyChangeListener(listener);
				// The forwarder is matched by identity. This stops it from being added twice when
				// it came over with the old listeners.
				if (listener == instrumentForwarder)
					isListenerAdded = true;
			}
			// The listener that forwards instrument events from this piece is added only when it
			// was not among the moved listeners.
			if (!isListenerAdded)
				newInstrument.addPropertyChangeListener(instrumentForwarder);
		}
		// The field is assigned before firing, so listeners calling getInstrument see the new
		// instrument. When the new instrument is null, the old listeners are removed and not
		// reattached.
		instrument = newInstrument;
		firePropertyChange(Properties.INSTRUMENT.name(), oldInstrument, getInstrument());
	}

	public Integer getBeatFrequency()
	{
		return beatFrequency;
	}

	public void setBeatFrequency(Integer beatFrequency)
	{
		Integer oldBeatFrequency = getBeatFrequency();
		this.beatFrequency = beatFrequency;
		firePropertyChange(Properties.BEAT_FREQUENCY.name(), oldBeatFrequency, getBeatFrequency());
	}
	
	/**
	 * The range value is cast to byte, so only values from -128 to 127 read back unchanged. The
	 * same holds for pitch and volume.
	 */
	public byte getPan()
	{
		return (byte)panRange.getValue();
	}
	public void setPan(int pan)
	{
		panRange.setValue(pan);
	}
	
	public byte getPitch()
	{
		return (byte)pitchRange.getValue();
	}
	public void setPitch(int pitch)
	{
		pitchRange.setValue(pitch);
	}
	
	public byte getVolume()
	{
		return (byte)volumeRange.getValue();
	}
	public void setVolume(int volume)
	{
		volumeRange.setValue(volume);
	}

}
