/*
 * Stores the pitch, pan, volume and instrument of a value context's tone. Each setter stores the
 * new value and then fires a property change named after its Properties constant, with the old and
 * new value. copy fills a new piece through those setters. The instrument is copied through its
 * own copy rather than shared, and listeners are copied only when asked.
 */
package edu.gatech.psych.sonify.graphmodel.rendering.midi.valuecontext;

import edu.gatech.psych.sonify.graphmodel.rendering.context.ValueContextRenderingPiece;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.Instrument;

/**
 * The sound of a value context's tone: pitch, pan, volume and instrument. The defaults are those
 * of Pitch, Pan and Volume (60, 63 and 127) and the first instrument.
 */
public class SoundProperties extends ValueContextRenderingPiece
{
	private static final long serialVersionUID = -7740412938051853571L;

	public enum Properties
	{
		Pitch,
		Pan,
		Volume,
		Instrument
	}

	private byte pitch = 60;
	private byte pan = 63;
	private byte volume = 127;
	private Instrument instrument = new Instrument();

	public byte getPitch()
	{
		return pitch;
	}

	public void setPitch(byte pitch)
	{
		byte oldPitch = this.pitch;
		this.pitch = pitch;
		// The event is fired after the field is set, so a listener reading getPitch sees the new
		// value; the other setters follow the same order.
		firePropertyChange(Properties.Pitch.name(), oldPitch, getPitch());
	}

	public byte getPan()
	{
		return pan;
	}

	public void setPan(byte pan)
	{
		byte oldPan = this.pan;
		this.pan = pan;
		firePropertyChange(Properties.Pan.name(), oldPan, getPan());
	}

	public byte getVolume()
	{
		return volume;
	}

	public void setVolume(byte volume)
	{
		byte oldVolume = this.volume;
		this.volume = volume;
		firePropertyChange(Properties.Volume.name(), oldVolume, getVolume());
	}

	public Instrument getInstrument()
	{
		return instrument;
	}

	public void setInstrument(Instrument instrument)
	{
		Instrument oldInstrument = this.instrument;
		this.instrument = instrument;
		firePropertyChange(Properties.Instrument.name(), oldInstrument, getInstrument());
	}

	@Override
	public SoundProperties copy(boolean withListeners)
	{
		// Listeners are copied after the values are set, so the setters' events on the copy do not
		// reach the copied listeners.
		SoundProperties properties = new SoundProperties();
		properties.setPitch(getPitch());
		properties.setPan(getPan());
		properties.setVolume(getVolume());
		// The instrument is the one object field, copied with the same listener flag so the copy
		// does not hold this piece's instance.
		properties.setInstrument(getInstrument().copy(withListeners));
		if (withListeners)
			copyPropertyChangeListenersTo(properties);
		return properties;
	}
}
