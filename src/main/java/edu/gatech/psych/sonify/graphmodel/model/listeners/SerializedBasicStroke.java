package edu.gatech.psych.sonify.graphmodel.model.listeners;

import java.awt.BasicStroke;
import java.io.Serializable;

/**
 * A BasicStroke that declares Serializable. Each constructor passes its arguments unchanged to the
 * matching BasicStroke constructor.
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
}
