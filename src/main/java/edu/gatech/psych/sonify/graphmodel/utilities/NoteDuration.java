/*
 * Immutable record of one note's length, its share of a whole, and whether the note has no value.
 * It also offers a rounded view of the length.
 */
package edu.gatech.psych.sonify.graphmodel.utilities;

/**
 * Stores a note duration
 */
public class NoteDuration {
	public NoteDuration(double duration, double percent, boolean empty_value){
		this.duration = duration;
		this.percent = percent;
		this.empty_value = empty_value;
	}
	
	private double duration;
	public double getDuration(){
		return this.duration;
	}
	
	public double getDurationRounded(){
		// Scaling by 10^12, rounding and dividing back keeps 12 decimal places, so
		// 0.9999999999999998 becomes 1.0. Values above about 9.2e6 overflow long range when scaled
		// and are clamped.
		long roundBy = 1000000000000L;
		double roundValue = getDuration() * roundBy;
		return Math.round(roundValue) / (double) roundBy;
	}
	
	private double percent;
	public double getPercent(){
		return this.percent;
	}
	
	private boolean empty_value;
	public boolean isEmptyValue(){
		return empty_value;
	}
	public boolean hasValue(){
		return !isEmptyValue();
	}
	
	public String toString(){
		String out = "";
		out += "NoteDuration:";
		out += " " + duration;
		out += " (" + (percent * 100) + "%)";
		out += ", " + "empty=" + this.isEmptyValue();
		out += ", " + "rounded=" + this.getDurationRounded();
		return out;
	}
}
