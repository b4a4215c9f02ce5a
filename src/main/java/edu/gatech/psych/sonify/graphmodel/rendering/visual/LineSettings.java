package edu.gatech.psych.sonify.graphmodel.rendering.visual;

import java.awt.Color;
import java.awt.Stroke;

/**
 * How a line is drawn: its colour and its stroke. A new piece starts with neither set.
 */
public class LineSettings extends LineRenderingPiece
{
	///////////////////////////////////////////////////////////////////////////////
	// Serialization Constants

	private static final long serialVersionUID = -2471305641181127473L;

	///////////////////////////////////////////////////////////////////////////////
	// Properties

	public enum Properties
	{
		Color,
		Stroke
	}

	///////////////////////////////////////////////////////////////////////////////
	// Instance Variables

	private Color  color  = null;
	private Stroke stroke = null;

	///////////////////////////////////////////////////////////////////////////////
	// Properties

	public Color getColor()
	{
		return color;
	}

	public void setColor(Color color)
	{
		Color oldColor = this.color;
		this.color = color;
		// Listeners match on Properties.Color.name(); the stroke works the same way.
		firePropertyChange(Properties.Color.name(), oldColor, getColor());
	}

	public Stroke getStroke()
	{
		return stroke;
	}

	public void setStroke(Stroke stroke)
	{
		Stroke oldStroke = this.stroke;
		this.stroke = stroke;
		firePropertyChange(Properties.Stroke.name(), oldStroke, getStroke());
	}

	///////////////////////////////////////////////////////////////////////////////
	// ICopyable

	/**
	 * Colours are cloned; a stroke cannot change, so the copy shares it.
	 */
	@Override
	public LineSettings copy(boolean withListeners)
	{
		LineSettings settings = new LineSettings();

		// cloneColor passes null through, so an unset colour stays unset.
		settings.setColor(PointSettings.cloneColor(this.getColor()));
		settings.setStroke(this.getStroke());

		if(withListeners)
		{
			// Listeners are copied after the setters ran, so setting up the copy notifies none of
			// them.
			this.copyPropertyChangeListenersTo(settings);
		}

		return settings;
	}
}
