/*
 * Adds to the reification flow a record of which sound dimension is assigned to each list of graph
 * point elements. Every assignment is kept as a pair, in call order.
 */
package edu.gatech.psych.sonify.graphmodel.reifier;

import edu.gatech.psych.sonify.graphmodel.model.GraphPointElementList;

import java.util.Vector;

public abstract class SoundReifier extends Reifier {

	Vector<RenderingLinePair> pairs = new Vector<RenderingLinePair>();
	
	public SoundReifier() {
		
	}
	
	/**
	 * Appends without looking for an existing pair, so assigning the same list twice keeps both
	 * entries.
	 */
	public void setRenderingToLine(SoundReifier.renderings r, GraphPointElementList e) {
		pairs.add(new RenderingLinePair(e, r));
	}
	
	class RenderingLinePair {
		GraphPointElementList elements = null;
		SoundReifier.renderings rendering;
		public RenderingLinePair(GraphPointElementList e, SoundReifier.renderings r) {
			elements = e;
			rendering = r;
		}
		
		public GraphPointElementList returnElements() {
			return elements;
		}
		
		public SoundReifier.renderings returnRendering() {
			return rendering;
		}
	}
	
	/**
	 * Sound dimensions that a line's elements can be mapped to.
	 */
	public enum renderings {
		pitch, pan, volume, timbre, time;
	}
}
