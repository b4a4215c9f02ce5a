/*
 * MIDI rendering made of one piece each for instrument, pan, pitch, volume and time, which the
 * base Rendering looks up and replaces by class. A new rendering starts with default pieces, and
 * each setter swaps a piece for another of the same type. copy builds the defaults first and then
 * replaces each one with a copy of this rendering's piece.
 */
package edu.gatech.psych.sonify.graphmodel.rendering.midi;

import edu.gatech.psych.sonify.graphmodel.rendering.Rendering;
import edu.gatech.psych.sonify.graphmodel.rendering.RenderingPiece;

public class MIDIRendering extends Rendering {

	private static final long serialVersionUID = 4204804726049951940L;

	public MIDIRendering() {
		initialize();
	}
	
	private void initialize() {
		setInstrument( new Instrument() );
		setPan( new Pan() );
		setPitch( new Pitch() );
		setVolume( new Volume() );
		setTime( new Time() );
	}

	@Override
	public Rendering mergeWithParent( Rendering parent ) {
		// The parent's renderings are ignored
		MIDIRendering result = new MIDIRendering();
		// The result shares these piece objects rather than copies, so later changes to a piece
		// show in both renderings.
		result.setInstrument( getInstrument() );
		result.setTime( getTime() );
		result.setPan( getPan() );
		result.setPitch( getPitch() );
		result.setVolume( getVolume() );
		return result;
	}
	
	/**
	 * Returns the first MIDIRendering in the array, or null when there is none; the array itself
	 * must not be null.
	 */
	public static MIDIRendering getMIDIRendering( Rendering[] renderings ) {
		MIDIRendering rendering = null;
		for ( Rendering renderingPreFilter : renderings ) {
			if ( renderingPreFilter instanceof MIDIRendering ) {
				rendering = (MIDIRendering) renderingPreFilter;
				break;
			}
		}
		return rendering;
	}

	public void replaceRendering( MIDIRenderingPiece renderingPiece ) {
		super.replaceRenderingPieceOfSameType( renderingPiece );
	}

	@Override
	public MIDIRendering copy( boolean copyChangeListeners ) {
		MIDIRendering midiRendering = new MIDIRendering();
		// Pieces that are not MIDI pieces are skipped. Each MIDI piece is copied and takes the
		// place of the matching default.
		for ( RenderingPiece renderingPiece : renderingPieces ) {
			if ( renderingPiece instanceof MIDIRenderingPiece ) {
				MIDIRenderingPiece midiRenderingPiece = (MIDIRenderingPiece) renderingPiece;
				midiRendering.replaceRendering( midiRenderingPiece.copy( copyChangeListeners ) );
			}
		}
		if ( copyChangeListeners ) {
			copyListenersTo( midiRendering );
		}
		return midiRendering;
	}
	
	public Instrument getInstrument() {
		return getRenderingPieceOfClass( Instrument.class );
	}

	public void setInstrument( Instrument instrument ) {
		replaceRendering( instrument );
	}

	public Pan getPan() {
		return getRenderingPieceOfClass( Pan.class );
	}

	public void setPan( Pan pan ) {
		replaceRendering( pan );
	}

	public Time getTime() {
		return getRenderingPieceOfClass( Time.class );
	}

	public void setTime( Time time ) {
		replaceRendering( time );
	}

	public Pitch getPitch() {
		return getRenderingPieceOfClass( Pitch.class );
	}

	public void setPitch( Pitch pitch ) {
		replaceRendering( pitch );
	}

	public Volume getVolume() {
		return getRenderingPieceOfClass( Volume.class );
	}

	public void setVolume( Volume volume ) {
		replaceRendering( volume );
	}

}
