/*
 * Event raised by a Rendering when one of its pieces changes. Its source is the RenderingPiece.
 * Rendering.propertyChange also attaches the PropertyChangeEvent that triggered it.
 */
package edu.gatech.psych.sonify.graphmodel.rendering;

import java.beans.PropertyChangeEvent;
import java.util.EventObject;

public class RenderingChangeEvent extends EventObject {

	private static final long serialVersionUID = -1930986814383718368L;
	
	private RenderingPiece renderingPiece = null;
	private PropertyChangeEvent propertyChangeEvent = null;
	
	/**
	 * Constructor ...
	 */
	public RenderingChangeEvent(RenderingPiece inRenderingPiece) {
		// This form leaves the property change event null, so listeners must check for null before
		// reading it.
		super(inRenderingPiece);
		initialize(inRenderingPiece, null);
	}
	
	/**
	 * Constructor ...
	 */
	public RenderingChangeEvent(RenderingPiece inRenderingPiece, PropertyChangeEvent inPropertyChangeEvent) {
		super(inRenderingPiece);
		initialize(inRenderingPiece, inPropertyChangeEvent);
	}
	
	/**
	 * Initialization...
	 */
	private void initialize(RenderingPiece inRenderingPiece, PropertyChangeEvent inPropertyChangeEvent) {
		// Keeps the piece in a typed field, so callers need no cast from the source that
		// EventObject stores.
		renderingPiece = inRenderingPiece;
		propertyChangeEvent = inPropertyChangeEvent;
	}
	
	/**
	 * Return the RenderingPiece from which this event originated.
	 */
	public RenderingPiece getRenderingPiece() {
		return renderingPiece;
	}
	
	/**
	 * Return the PropertyChangeEvent that this pertains to ...
	 */
	public PropertyChangeEvent getPropertyChangeEvent() {
		return propertyChangeEvent;
	}

}
