/*
 * Context piece that holds an optional beat type and reports each change to it as a BEAT_TYPE
 * property change.
 */
package edu.gatech.psych.sonify.graphmodel.rendering.context;

public abstract class TimeContextRenderingPiece extends ContextRenderingPiece {

	private static final long serialVersionUID = -3502419886396997901L;

	public enum BeatType {
		BEAT
	}
	public enum Properties {
		BEAT_TYPE
	}
	/**
	 * Null until a beat is set.
	 */
	protected BeatType beat = null;

	
	public BeatType getBeat() {
		return beat;
	}

	public void setBeat( BeatType beat ) {
		BeatType previousBeat = getBeat();
		this.beat = beat;
		firePropertyChange( Properties.BEAT_TYPE.name(), previousBeat, getBeat() ); 
	}
	
	/**
	 * The name must match a constant exactly, such as BEAT, or valueOf throws.
	 */
	public void setBeat( String name ) {
		setBeat( BeatType.valueOf( name ) ); 
	}
	
}
