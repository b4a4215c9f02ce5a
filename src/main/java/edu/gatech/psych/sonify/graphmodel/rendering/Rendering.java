package edu.gatech.psych.sonify.graphmodel.rendering;

import edu.gatech.psych.sonify.graphmodel.model.GraphObject;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

public abstract class Rendering extends GraphObject
		implements PropertyChangeListener {

	private static final long serialVersionUID = 4490983192090401810L;
	
	/**
	 * Each non-null piece added here has this Rendering registered as its property change
	 * listener.
	 */
	protected Vector<RenderingPiece> renderingPieces = 
			new Vector<RenderingPiece>();

	public Rendering() { }
	
	public abstract Rendering copy(boolean deep);
	
	/**
	 * Not implemented: prints a stack trace and returns null.
	 */
	protected Rendering mergeWithParent(Rendering parent) {
		// Always returns null after printing the stack trace.
		try {
			throw new Exception("non-implemented method.");
		} catch (Exception e) { 
			e.printStackTrace();
		}
		return null;
	}
	
	/*
	 *	RenderingListeners
	 */
	
	/**
	* Method to allow RenderingChangeListeners to be added.
	*/
	public void addRenderingChangeListener(RenderingChangeListener listener) {
		eventListeners.add(RenderingChangeListener.class, listener);
	}
	
	/**
	 * Method to allow RenderingChangeListeners to be removed.
	 */
	public void removeRenderingChangeListener(RenderingChangeListener listener) {
		eventListeners.remove(RenderingChangeListener.class, listener);
	}
	
	/**
	 * Method to return the RenderingChangeListeners.
	 * @return Listeners
	 */
	public RenderingChangeListener[] getRenderingChangeListeners() {
		return eventListeners.getListeners(RenderingChangeListener.class);
	}
	
	/**
	 * Method to copy RenderingChangeListeners to some other
	 * Rendering.
	 */
	public void copyListenersTo(Rendering inRendering) {
		copyListenersTo(RenderingChangeListener.class, inRendering);
	}
	
	/**
	 * Method to fire notices to any listeners.
	 */
	protected void fireRenderingChanged(RenderingChangeEvent event) {
		for (RenderingChangeListener listener : getRenderingChangeListeners())
			listener.renderingChanged(event);
	}
	
	public void propertyChange(PropertyChangeEvent event) {
		// Only events whose source is a RenderingPiece are forwarded, wrapped together with the
		// original event.
		if (event.getSource() instanceof RenderingPiece) {
			RenderingPiece piece = (RenderingPiece) event.getSource();
			fireRenderingChanged(new RenderingChangeEvent(piece, event));
		}
	}
	
	/*
	 * Pieces
	 */
	
	private void addRenderingPiece(RenderingPiece piece) {
		// A null piece is still stored but cannot be listened to.
		if (piece != null)
			piece.addPropertyChangeListener(this);
		renderingPieces.add(piece);
	}
	
	private void removeRenderingPiece(RenderingPiece piece) {
		// The listener is detached first so the removed piece stops driving events. A null piece
		// throws NullPointerException.
		piece.removePropertyChangeListener(this);
		renderingPieces.remove(piece);
	}
	
	protected void replaceRenderingPieceOfSameType(RenderingPiece newPiece) {
		// Only the first piece of exactly the same class is replaced. The break right after
		// removal keeps the for-each from hitting ConcurrentModificationException.
		for (RenderingPiece piece : renderingPieces) {
			if (newPiece.getClass().equals(piece.getClass())) {
				removeRenderingPiece(piece);
				break;
			}
		}
		
		// The new piece is appended at the end, not put in the old piece's slot. A null newPiece
		// has already thrown at getClass.
		addRenderingPiece(newPiece);
	}
	
	public int getRenderingPieceCount() {
		return renderingPieces.size();
	}
	
	/**
	 * Loop through an array of Rendering elements looking for the first one
	 * of exactly the same class as the Object passed in.
	 * 
	 * @param renderings - array of renderings
	 * @param object - object being tested for
	 * @return Rendering element matching object's class, or null
	 */
	public static Rendering getRenderingOfClass(Rendering[] renderings, 
			Object object) {
		Rendering foundRendering = null;
		for (Rendering rendering : renderings) {
			// Requires exact class equality, so subclasses do not match. A null element in the
			// array throws NullPointerException.
			if (object.getClass().equals(rendering.getClass())) {
				foundRendering = rendering;
				break;
			}	
		}
		
		return foundRendering;
	}

	/**
	 * @param <T> the RenderingPiece class
	 * @param reference a Class reference for a RenderingPiece
	 * @return the RenderingPiece matching the class reference
	 * @category Convenience
	 */
	public <T extends RenderingPiece> T getRenderingPieceOfClass(Class<T> reference) {
		T foundPiece = null;
		for (RenderingPiece piece : renderingPieces)
			if (reference.isInstance(piece)) {
				foundPiece = reference.cast(piece);
				break;
			}
		
		return foundPiece;
	}
	
}
