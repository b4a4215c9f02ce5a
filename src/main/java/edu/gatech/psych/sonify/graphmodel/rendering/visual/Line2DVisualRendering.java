/*
 * Holds the visual settings for one plotted line as rendering pieces kept by the base class,
 * namely a point-settings piece and a line-settings piece. Getters look a piece up by its class,
 * and setters pass it to the base class's same-type replacement. Both constructors install both
 * pieces and create default ones for null arguments.
 */
package edu.gatech.psych.sonify.graphmodel.rendering.visual;

import edu.gatech.psych.sonify.graphmodel.rendering.Rendering;
import edu.gatech.psych.sonify.graphmodel.rendering.RenderingPiece;

public class Line2DVisualRendering extends Rendering{
	// CONSTRUCTORS / INITIALIZATION
	public Line2DVisualRendering(){
		initialize(null, null);
	}
	public Line2DVisualRendering(PointSettings pointSettings, LineSettings lineSettings){
		initialize(pointSettings, lineSettings);
	}

	private void initialize(PointSettings pointSettings, LineSettings lineSettings){
		if(pointSettings == null){
			pointSettings = new PointSettings();
		}
		if(lineSettings == null){
			lineSettings = new LineSettings();
		}
		this.setLineSettings(lineSettings);
		this.setPointSettings(pointSettings);
	}
	
	// Rendering update
	public void replaceRendering(LineRenderingPiece piece){
		super.replaceRenderingPieceOfSameType(piece);
	}
	public static Line2DVisualRendering findRenderingOfThisType(Rendering[] renderings){
		// A new default instance serves as the sample of the class to find, and the result is cast
		// back to this type.
		return (Line2DVisualRendering)getRenderingOfClass(renderings, new Line2DVisualRendering(null, null));
	}
	
	
	
	// LINE SETTINGS
	public LineSettings getLineSettings(){
		return super.getRenderingPieceOfClass(LineSettings.class);
	}
	public void setLineSettings(LineSettings renderingPiece){
		super.replaceRenderingPieceOfSameType(renderingPiece);
	}

	// POINT SETTINGS
	public PointSettings getPointSettings(){
		return super.getRenderingPieceOfClass(PointSettings.class);
	}
	public void setPointSettings(PointSettings renderingPiece){
		super.replaceRenderingPieceOfSameType(renderingPiece);
	}
	
	@Override
	public Line2DVisualRendering copy(boolean copyListeners) {
		// The copy starts with default point and line settings. Each LineRenderingPiece found here
		// is copied and replaces the default of its kind, so pieces of other kinds are not carried
		// over.
		Line2DVisualRendering rendering = new Line2DVisualRendering(null, null);
		for(RenderingPiece piece : this.renderingPieces){
			if(piece instanceof LineRenderingPiece){
				rendering.replaceRendering(((LineRenderingPiece)piece).copy(copyListeners));
			}
		}
		if(copyListeners){
			this.copyListenersTo(rendering);
		}
		return rendering;
	}
	private static final long serialVersionUID = 6137779461771468585L;
}
