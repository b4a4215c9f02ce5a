package edu.gatech.psych.sonify.graphmodel.rendering.midi.valuecontext;

import edu.gatech.psych.sonify.graphmodel.rendering.RenderingPiece;
import edu.gatech.psych.sonify.graphmodel.rendering.context.ValueContext;

/**
 * A reference tone for a line: which statistic it marks, how the tone sounds over the line, and
 * the tone's own sound.
 */
public class MIDIValueContext extends ValueContext
{
	private static final long serialVersionUID = 2966519185853021562L;

	/**
	 * Starts with a default piece of each of the three kinds.
	 */
	public MIDIValueContext()
	{
		// Every context starts with one piece of each kind, so the getters find a piece before any
		// setter is called.
		setStatistic(new Statistic());
		setToneType(new ToneType());
		setSoundProperties(new SoundProperties());
	}

	@Override
	public MIDIValueContext copy(boolean copyPropertyChangeListeners)
	{
		// Each value-context piece found replaces the new context's default piece of its type.
		MIDIValueContext context = new MIDIValueContext();
		// Pieces are copied, not shared; each copied piece replaces the default of its type made
		// by the constructor.
		for (RenderingPiece piece : renderingPieces)
			context.replaceRenderingPieceOfSameType(piece.copy(copyPropertyChangeListeners));
		// Listeners are copied only when asked, after all pieces are in place.
		if (copyPropertyChangeListeners)
			copyListenersTo(context);
		return context;
	}

	public Statistic getStatistic()
	{
		return getRenderingPieceOfClass(Statistic.class);
	}

	public void setStatistic(Statistic statistic)
	{
		replaceRenderingPieceOfSameType(statistic);
	}

	public ToneType getToneType()
	{
		return getRenderingPieceOfClass(ToneType.class);
	}

	public void setToneType(ToneType toneType)
	{
		replaceRenderingPieceOfSameType(toneType);
	}

	public SoundProperties getSoundProperties()
	{
		return getRenderingPieceOfClass(SoundProperties.class);
	}

	public void setSoundProperties(SoundProperties soundProperties)
	{
		replaceRenderingPieceOfSameType(soundProperties);
	}
}
