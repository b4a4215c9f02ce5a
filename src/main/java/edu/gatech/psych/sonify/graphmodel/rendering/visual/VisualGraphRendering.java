/*
 * Holds chart-wide display choices such as the title, colors, and which grid lines and axes
 * appear. The no-argument constructor applies fixed defaults through the same initialize path as
 * the full constructor. copy builds a default instance and then overwrites each field with a
 * duplicated value.
 */
package edu.gatech.psych.sonify.graphmodel.rendering.visual;

import edu.gatech.psych.sonify.graphmodel.rendering.Rendering;

import java.awt.Color;

public class VisualGraphRendering extends Rendering{
	
	//No arg constructor
	public VisualGraphRendering(){
		initialize();
	}
	
	/**
	 * Boolean wrappers let each flag be null as well as true or false, and no argument is checked.
	 */
	public VisualGraphRendering(String title, Color backgroundColor, Boolean showGridLines, Color gridLineColor, Boolean showDomainAxis, Boolean showRangeAxis){
		initialize(title, backgroundColor, showGridLines, gridLineColor, showDomainAxis, showRangeAxis);
	}
	
	
	private void initialize(){
		// The defaults are an empty title, a white background, gray grid lines that are shown, and
		// both axes shown.
		initialize("", Color.WHITE, true, Color.GRAY, true, true);
	}
	
	private void initialize(String title, Color backgroundColor, Boolean showGridLines, Color gridLineColor, Boolean showDomainAxis, Boolean showRangeAxis){
		
		this.setBackgroundColor(backgroundColor);
		
		this.setTitle(title);
	
		this.setShowGridLines(showGridLines);

		this.setGridLineColor(gridLineColor);
		
		this.setShowDomainAxis(showDomainAxis);
		
		this.setShowRangeAxis(showRangeAxis);
	}
	
	/**
	 * These fields have package access, so classes in this package can read or write them without
	 * going through the setters.
	 */
	Color backgroundColor = null;
	
	public Color getBackgroundColor() {
		return backgroundColor;
	}
	public void setBackgroundColor(Color backgroundColor) {
		this.backgroundColor = backgroundColor;
	}
	
	Boolean showGridLines = null;
	
	public Boolean getShowGridLines() {
		return showGridLines;
	}
	public void setShowGridLines(Boolean showGridLines) {
		this.showGridLines = showGridLines;
	}
	
	Color gridLineColor = null;
	
	public Color getGridLineColor() {
		return gridLineColor;
	}
	public void setGridLineColor(Color gridLineColor) {
		this.gridLineColor = gridLineColor;
	}
	
	Boolean showDomainAxis = null;
	
	public Boolean getShowDomainAxis() {
		return showDomainAxis;
	}
	public void setShowDomainAxis(Boolean showDomainAxis) {
		this.showDomainAxis = showDomainAxis;
	}
	
	String title = null;
	Boolean showRangeAxis = null;
	
	public Boolean getShowRangeAxis() {
		return showRangeAxis;
	}
	public void setShowRangeAxis(Boolean showRangeAxis) {
		this.showRangeAxis = showRangeAxis;
	}
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	// not set by initialize, so it may still be null when copied
	Boolean borderVisible = null;
	
	public Boolean getBorderVisible() {
		return borderVisible;
	}
	public void setBorderVisible(Boolean borderVisible) {
		this.borderVisible = borderVisible;
	}
	
	@Override
	public VisualGraphRendering copy(boolean copyListeners) {
		// Every field set by the defaults is overwritten below, so a null Boolean or String in
		// this rendering stays null in the copy.
		VisualGraphRendering r = new VisualGraphRendering();
		r.setBackgroundColor(PointSettings.cloneColor(this.getBackgroundColor()));
		// Each flag is rebuilt with new Boolean, so the copy holds its own object while a null
		// value is kept as null.
		r.setBorderVisible(this.getBorderVisible() == null ? null : new Boolean(this.getBorderVisible()));
		r.setGridLineColor(PointSettings.cloneColor(this.getGridLineColor()));
		r.setShowDomainAxis(this.getShowDomainAxis() == null ? null : new Boolean(this.getShowDomainAxis()));
		r.setShowGridLines(this.getShowGridLines() == null ? null : new Boolean(this.getShowGridLines()));
		r.setShowRangeAxis(this.getShowRangeAxis() == null ? null : new Boolean(this.getShowRangeAxis()));
		
		// new String gives the copy a distinct String object with the same text.
		r.setTitle(this.getTitle() == null ? null : new String(this.getTitle()));
		
		if(copyListeners){
			this.copyListenersTo(r);
		}
		return r;
	}
	
	private static final long serialVersionUID = -8519875014661980589L;
}
