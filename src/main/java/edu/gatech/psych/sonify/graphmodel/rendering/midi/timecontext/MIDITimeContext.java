/*
 * A time context that holds a MIDITimeContextRenderingPiece, stored and read back by its class
 * through the inherited rendering-piece storage. Both constructors go through initialize, which
 * builds a default piece when given null.
 */
package edu.gatech.psych.sonify.graphmodel.rendering.midi.timecontext;

import edu.gatech.psych.sonify.graphmodel.rendering.RenderingPiece;
import edu.gatech.psych.sonify.graphmodel.rendering.context.TimeContext;

public class MIDITimeContext extends TimeContext
{
	private static final long serialVersionUID = -5259355903918554605L;

	public MIDITimeContext()
	{
		initialize(null);
	}

	public MIDITimeContext(MIDITimeContextRenderingPiece timeContextRenderingPiece)
	{
		initialize(timeContextRenderingPiece);
	}

	private void initialize(MIDITimeContextRenderingPiece timeContextRenderingPiece)
	{
		//instantiate a default if parameter is null
		if (timeContextRenderingPiece == null)
			timeContextRenderingPiece = new MIDITimeContextRenderingPiece();
		
		//set the passed rendering piece
		setMIDITimeContextRenderingPiece(timeContextRenderingPiece);
	}
	
	@Override
	public MIDITimeContext copy(boolean copyPropertyChangeListeners)
	{
		// The new context already holds a default piece. Each MIDI time piece found here replaces
		// that default with a copy, so the result carries this context's settings.
		MIDITimeContext context = new MIDITimeContext();
		
		for (RenderingPiece piece : renderingPieces)
			if (piece instanceof MIDITimeContextRenderingPiece)
				context.replaceRenderingPieceOfSameType(piece.copy(copyPropertyChangeListeners));
		// Listeners are copied after the pieces are in place.
		if (copyPropertyChangeListeners)
			copyListenersTo(context);
		
		return context;
	}

	public void setMIDITimeContextRenderingPiece(MIDITimeContextRenderingPiece piece)
	{
		replaceRenderingPieceOfSameType(piece);
	}

	public MIDITimeContextRenderingPiece getMIDITimeContextRenderingPiece()
	{
		return getRenderingPieceOfClass(MIDITimeContextRenderingPiece.class);
	}
}
