package edu.gatech.psych.sonify.graphmodel.rendering.midi.valuecontext;

import edu.gatech.psych.sonify.graphmodel.rendering.context.ValueContextRenderingPiece;

/**
 * When a value context's tone sounds: with every note, every few notes, or only where the line
 * meets its statistic. Defaults to constant.
 */
public class ToneType extends ValueContextRenderingPiece
{
	private static final long serialVersionUID = 6148273550921486093L;

	public enum Properties
	{
		ToneType
	}

	public enum ToneTypes
	{
		CONSTANT,
		REPEATING,
		NOTIFICATION
	}

	/**
	 * Null only until the constructor sets CONSTANT.
	 */
	private ToneTypes toneType = null;

	public ToneType()
	{
		setToneType(ToneTypes.CONSTANT);
	}

	public ToneTypes getToneType()
	{
		return toneType;
	}

	public void setToneType(ToneTypes toneType)
	{
		ToneTypes oldToneType = this.toneType;
		this.toneType = toneType;
		// The property name is Properties.ToneType.name(), the string listeners match on.
		firePropertyChange(Properties.ToneType.name(), oldToneType, getToneType());
	}

	@Override
	public ToneType copy(boolean withListeners)
	{
		ToneType toneType = new ToneType();
		// Set before listeners are copied, so none of them hears it.
		toneType.setToneType(getToneType());
		if (withListeners)
			copyPropertyChangeListenersTo(toneType);
		return toneType;
	}
}
