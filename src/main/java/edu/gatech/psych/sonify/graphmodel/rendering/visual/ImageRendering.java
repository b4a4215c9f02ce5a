/*
 * Describes an image output as a picture type and a pixel size, filled from class-wide defaults
 * when built with no arguments, and copies itself so that the copy owns its own Dimension.
 */
package edu.gatech.psych.sonify.graphmodel.rendering.visual;

import edu.gatech.psych.sonify.graphmodel.rendering.Rendering;

import java.awt.Dimension;

public class ImageRendering extends Rendering{
	
	public static enum image_type {PNG};
	public static image_type DEFAULT_TYPE = image_type.PNG;
	/**
	 * The no-arg constructor stores a copy of it, so a default-built instance's size can change
	 * without changing this one.
	 */
	public static Dimension  DEFAULT_DIMENSION = new Dimension(800,600);
	
	
	private Dimension size;
	private image_type type;
	
	
	public ImageRendering(){
		initialize();
	}
	public ImageRendering(image_type type, Dimension size){
		initialize(type, size);
	}
	
	private void initialize(){
		initialize(DEFAULT_TYPE, new Dimension(DEFAULT_DIMENSION));
	}
	/**
	 * Size is stored by reference, so a Dimension passed to the two-argument constructor or to
	 * setSize stays shared with the caller.
	 */
	private void initialize(image_type type, Dimension size){
		setSize(size);
		setType(type);
	}
	
	public Dimension getSize() {
		return size;
	}
	public void setSize(Dimension size) {
		this.size = size;
	}
	public image_type getType() {
		return type;
	}
	public void setType(image_type type) {
		this.type = type;
	}
	@Override
	public ImageRendering copy(boolean copyListeners) {
		ImageRendering rendering = new ImageRendering();
		// A new Dimension is built from the width and height, so resizing the copy leaves this
		// rendering unchanged; a null size throws NullPointerException here.
		rendering.setSize(new Dimension(this.getSize().width, this.getSize().height));
		rendering.setType(this.getType());
		if(copyListeners){
			this.copyListenersTo(rendering);
		}
		return rendering;
	}
	private static final long serialVersionUID = 1969910073710056583L;
}
