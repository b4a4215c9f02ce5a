/*
 * Carries a playback position and the min-to-max range it lies in, read raw or as a fraction of
 * that range; its shown members have no setters.
 */
package edu.gatech.psych.sonify.graphmodel.reifier.translators.jfuguepattern;

import java.util.EventObject;

public class MusicPositionEvent extends EventObject {

	private static final long serialVersionUID = -1400210194748134164L;
	private int min; private int max; private int position;
	
	public MusicPositionEvent(Object source, int min, int max, int position) {
		super(source);
		this.min = min; this.max = max; this.position = position;
	}

	public int getMin() { return min; }
	public int getMax() { return max; }
	public int getPosition() { return position; }
	/**
	 * Returns a fraction, not a value scaled by 100. With min 0, max 200 and position 50 it gives
	 * 50 / 200 = 0.25. When max equals min, the double division yields NaN or infinity.
	 */
	public double getPositionAsPercent() {
		double p = position;
		return (p - min) / ((double) max - min);
	}
	
	public String toString() {
		String s = "";
		s += "position " + this.getPosition() + " in range " + this.getMin() + " to " + this.getMax() + ".  Source is " + this.getSource();
		return s;
	}
}
