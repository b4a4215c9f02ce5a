package edu.gatech.psych.sonify.graphmodel.model.listeners;

import java.awt.BasicStroke;
import java.io.Serializable;

/**
 * A BasicStroke that declares Serializable. Each constructor passes its arguments unchanged to the
 * matching BasicStroke constructor. BasicStroke's own state is not serializable, so a stroke is
 * written as its settings and built again from them when read.
 */
public class SerializedBasicStroke extends BasicStroke implements Serializable {
	private static final long serialVersionUID = 1L;

	public SerializedBasicStroke(){
		super();
	}
	
	public SerializedBasicStroke(int width, int cap, int join, int miterlimit){
		super(width, cap, join, miterlimit);
	}

	public SerializedBasicStroke(float width, int cap, int join){
		super(width, cap, join);
	}
	
	public SerializedBasicStroke(float width, int cap, int join,
            float miterlimit, float[] dash, float dash_phase){
		super(width, cap, join, miterlimit, dash, dash_phase);
	}
	
	private Object writeReplace() {
		return new Settings(this);
	}
	
	/**
	 * The settings a stroke is written as; reading them gives back a stroke built from them.
	 */
	private static class Settings implements Serializable {
		private static final long serialVersionUID = 1L;
		
		float width;
		int cap;
		int join;
		float miterlimit;
		float[] dash;
		float dash_phase;
		
		Settings(BasicStroke stroke) {
			width = stroke.getLineWidth();
			cap = stroke.getEndCap();
			join = stroke.getLineJoin();
			miterlimit = stroke.getMiterLimit();
			dash = stroke.getDashArray();
			dash_phase = stroke.getDashPhase();
		}
		
		private Object readResolve() {
			return new SerializedBasicStroke(width, cap, join, miterlimit, dash, dash_phase);
		}
	}
}
