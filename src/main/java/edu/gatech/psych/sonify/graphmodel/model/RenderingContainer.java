/*
 * Abstract graph object that keeps an ordered list of Renderings and reports changes to the list,
 * and to the renderings, as property changes. Adding a rendering registers the container as its
 * change listener and removing unregisters it; a rendering's change is fired again as
 * RENDERING_CHANGED. Any property change delivered to the container is turned into a ModelEvent by
 * the subclass's createModelEvent, given the pending tempIndex, and passed to fireModelEvent.
 * Subclasses decide what that event is and how it is sent on.
 */
package edu.gatech.psych.sonify.graphmodel.model;

import edu.gatech.psych.sonify.graphmodel.model.listeners.ModelEvent;
import edu.gatech.psych.sonify.graphmodel.rendering.Rendering;
import edu.gatech.psych.sonify.graphmodel.rendering.RenderingChangeEvent;
import edu.gatech.psych.sonify.graphmodel.rendering.RenderingChangeListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

public abstract class RenderingContainer extends GraphObject implements RenderingChangeListener, PropertyChangeListener {

	public enum Properties {
		  ADD_RENDERING, REMOVE_RENDERING, RENDERING_CHANGED, ENABLE
		}

	private static final long serialVersionUID = -8427778883513177562L;
	
	/**
	 * Keeps order of addition; add does not check for duplicates, and Vector.remove drops only the
	 * first equal entry.
	 */
	private Vector<Rendering> renderings = new Vector<Rendering>();
	/**
	 * One-shot index handed to the next ModelEvent built in propertyChange, then reset to null.
	 */
	protected Integer tempIndex = null;
	protected boolean enable_for_rendering = true;
	
	public abstract ModelEvent createModelEvent(PropertyChangeEvent propertyChange, Integer index);
	protected abstract void fireModelEvent(ModelEvent event);
	
	public int addRendering(Rendering rendering) {
		rendering.addRenderingChangeListener(this);
		renderings.add(rendering);
		firePropertyChange(Properties.ADD_RENDERING.name(), null, rendering);
		// Returns the new count, not a position: the added rendering sits at count minus one.
		return renderings.size();
	}
	
	public int removeRendering(Rendering rendering) {
		rendering.removeRenderingChangeListener(this);
		renderings.remove(rendering);
		firePropertyChange(Properties.REMOVE_RENDERING.name(), rendering, null);
		return renderings.size();
	}
	
	public void replaceRenderingOfSameType(Rendering rendering) {
		// Matches on exact runtime class, so a subclass instance does not replace its parent type;
		// the break ends the loop right after the Vector is modified, before iteration could
		// continue over it.
		for(Rendering existing: renderings) {
			if(existing.getClass().equals(rendering.getClass())) {
				removeRendering(existing);
				break;
			}
		}
		// Added whether or not anything was removed, so the new rendering always goes to the end.
		this.addRendering(rendering);
	}
	
	public void removeAllRenderings() {
		// iterate over a copy, since removeRendering modifies the list
		for(Rendering rendering: this.getRenderings()) {
			this.removeRendering(rendering);
		}
	}
	
	public Rendering getRenderingAt(int index) { return renderings.elementAt(index); }
	public int getRenderingCount() { return renderings.size(); }
	/**
	 * A fresh array each call lets callers loop over it while add or remove changes the Vector.
	 */
	public Rendering[] getRenderings() {
		Rendering[] renderingsArray = new Rendering[this.renderings.size()];
		return this.renderings.toArray(renderingsArray);
	}
	
	public <T extends Rendering> Vector<T> getRenderingsOfType (Class<T> type) {
		Vector<T> list = new Vector<T>();
		// isInstance also matches subclasses, unlike the exact-class test in
		// replaceRenderingOfSameType.
		for(Rendering renderer : this.getRenderings()) {
			if(type.isInstance(renderer)) list.add(type.cast(renderer));
		}
		return list;
	}
	
	public <T extends Rendering> T getRenderingOfType (Class<T> type) {
		T r;
		Vector<T> all = this.getRenderingsOfType(type);
		// The first match in addition order wins.
		if(all.size()>0) {r = all.get(0);}
		else r = null;
		return r;
	}
	
	/**
	 * Creates one only when create_if_not_found is set, which needs a public no-argument constructor.
	 * On any reflection failure the stack trace is printed and null is returned. A created rendering
	 * replaces any held one of the same exact class.
	 */
	public <T extends Rendering> T getRenderingOfType (Class<T> type, boolean create_if_not_found) {
		T r = getRenderingOfType(type);
		if(r==null && create_if_not_found) {
			
			try {
				// Null parameter and argument arrays act as empty, so this finds and calls the
				// public no-argument constructor.
				r = type.getConstructor((Class<?>[])null).newInstance((Object[])null);
			} catch (IllegalArgumentException e1) {
				e1.printStackTrace();
			} catch (SecurityException e1) {
				e1.printStackTrace();
			} catch (InstantiationException e1) {
				e1.printStackTrace();
			} catch (IllegalAccessException e1) {
				e1.printStackTrace();
			} catch (InvocationTargetException e1) {
				e1.printStackTrace();
			} catch (NoSuchMethodException e1) {
				e1.printStackTrace();
			}
			
			if(r!=null) this.replaceRenderingOfSameType(r);
		}
		return r;
	}
	
	public void setRenderings(Rendering[] renderings) { // puts listeners on renderers
		if(this.getRenderings().equals(renderings)) return;
		// Every held rendering is unregistered and reported with REMOVE_RENDERING before the new
		// ones are added, in array order, with ADD_RENDERING.
		this.removeAllRenderings();
		for (Rendering rendering : renderings) {
			this.addRendering(rendering);
		}
	}

	@Override
	public void renderingChanged(RenderingChangeEvent renderingChangeEvent) {
		// bubble up change
		firePropertyChange(new PropertyChangeEvent(this, RenderingContainer.Properties.RENDERING_CHANGED.name(),
				renderingChangeEvent.getRenderingPiece(),null));
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// tempIndex is read here and cleared after firing, so an index set before a change applies
		// to just that one event.
		ModelEvent event = this.createModelEvent(evt,
				(tempIndex==null ? null : Integer.valueOf(tempIndex.intValue())));
		fireModelEvent(event);
		tempIndex = null;
	}
	
	public boolean isEnabledForRendering() { return enable_for_rendering; }
	public void setIsEnabledForRendering(boolean enable) {
		// The previous flag is read before assignment so the event carries both the old and the
		// new state.
		boolean previous = this.isEnabledForRendering();
		this.enable_for_rendering = enable;
		this.firePropertyChange(Properties.ENABLE.name(), previous, this.isEnabledForRendering());	
	}
	 
}
