package edu.gatech.psych.sonify.graphmodel.rendering.visual;

import java.awt.Color;
import java.awt.Shape;

/**
 * How a line's points are drawn: a shape, a border colour and a fill colour. A new piece starts
 * with none of them set.
 */
public class PointSettings extends LineRenderingPiece
{
	///////////////////////////////////////////////////////////////////////////////
	// Serialization Constants

	private static final long serialVersionUID = 3360905317606838249L;

	///////////////////////////////////////////////////////////////////////////////
	// Properties

	public enum Properties
	{
		Shape,
		BorderColor,
		FillColor
	}

	///////////////////////////////////////////////////////////////////////////////
	// Instance Variables

	private Shape shape       = null;
	private Color borderColor = null;
	private Color fillColor   = null;

	///////////////////////////////////////////////////////////////////////////////
	// Properties

	public Shape getShape()
	{
		return shape;
	}

	public void setShape(Shape shape)
	{
		Shape oldShape = this.shape;
		this.shape = shape;
		// Listeners match on the enum constant's name, as with the colours below.
		firePropertyChange(Properties.Shape.name(), oldShape, getShape());
	}

	public Color getBorderColor()
	{
		return borderColor;
	}

	public void setBorderColor(Color borderColor)
	{
		Color oldBorderColor = this.borderColor;
		this.borderColor = borderColor;
		firePropertyChange(Properties.BorderColor.name(), oldBorderColor, getBorderColor());
	}

	public Color getFillColor()
	{
		return fillColor;
	}

	public void setFillColor(Color fillColor)
	{
		Color oldFillColor = this.fillColor;
		this.fillColor = fillColor;
		firePropertyChange(Properties.FillColor.name(), oldFillColor, getFillColor());
	}

	/**
	 * A new Color with the same red, green, blue and alpha; null gives null.
	 */
	public static Color cloneColor(Color color)
	{
		// Alpha is kept: Color(255, 0, 0, 128) yields a new Color(255, 0, 0, 128), a separate
		// object equal to the first.
		return color == null ? null : new Color(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
	}

	///////////////////////////////////////////////////////////////////////////////
	// ICopyable

	/**
	 * Colours are cloned; the copy shares the shape.
	 */
	@Override
	public PointSettings copy(boolean withListeners)
	{
		PointSettings settings = new PointSettings();

		// A mutable Shape such as a Rectangle, if changed later, shows the change in both the
		// original and the copy.
		settings.setShape(this.getShape());
		settings.setBorderColor(cloneColor(this.getBorderColor()));
		settings.setFillColor(cloneColor(this.getFillColor()));

		if(withListeners)
		{
			// Copied after the setters ran, so setting up the copy notifies none of these
			// listeners.
			this.copyPropertyChangeListenersTo(settings);
		}

		return settings;
	}
}
