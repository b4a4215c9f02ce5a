/*
 * Builds ready-made line renderings. The base is gray with small square points and a round-capped
 * stroke. Red, green and blue variants recolor that base. createRendering cycles through the three
 * colors by index, and the stroke and shape helpers make the pieces the base uses.
 */
package edu.gatech.psych.sonify.graphmodel.rendering.visual;

import edu.gatech.psych.sonify.graphmodel.model.listeners.SerializedBasicStroke;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;

//TODO render color relative to what x,y axis represent?
public class Line2DVisualRenderingFactory {

	
	
	public static Line2DVisualRendering createRendering(int index){
		Line2DVisualRendering r = null;
		// Index 0 gives red, 4 gives green (4 % 3 = 1) and 5 gives blue. A negative index leaves a
		// negative remainder such as -1, which matches no case, so null is returned.
		switch(index%3){
		case 0: r = createRedRendering();break;
		case 1: r = createGreenRendering();break;
		case 2: r = createBlueRendering();break;
		}
		return r;
	}

	public static Line2DVisualRendering createBasicRendering(){

		PointSettings pointSettings = new PointSettings();
		LineSettings lineSettings = new LineSettings();

		Line2DVisualRendering rendering = new Line2DVisualRendering(pointSettings, lineSettings);

		pointSettings.setBorderColor(Color.GRAY);
		pointSettings.setFillColor(Color.BLACK);
		// A size of 3 gives a 6-by-6 square centered on the point, running from -3 to 3 on each
		// axis.
		pointSettings.setShape(Line2DVisualRenderingFactory.createSquare(3));

		lineSettings.setColor(Color.GRAY);
		lineSettings.setStroke(Line2DVisualRenderingFactory.createBasicStroke(2));

		return rendering;
	}

	public static Line2DVisualRendering createRedRendering(){
		return createBasicColorRendering(new Color(240,100,100), new Color(240,0,0));
	}

	public static Line2DVisualRendering createGreenRendering(){
		return createBasicColorRendering(new Color(100,230,100), new Color(0,200,0));
	}

	public static Line2DVisualRendering createBlueRendering(){
		return createBasicColorRendering(new Color(100,100,240), new Color(0,0,230));
	}

	public static Line2DVisualRendering createBasicColorRendering(Color line, Color point){
		Line2DVisualRendering rendering = Line2DVisualRenderingFactory.createBasicRendering();
		// The line color also becomes the point border, so points and line match, while the fill
		// takes the separate point color.
		rendering.getLineSettings().setColor(line);
		rendering.getPointSettings().setBorderColor(line);
		rendering.getPointSettings().setFillColor(point);
		return rendering;
	}

	//Line style
	//----------------------------------------
	public static SerializedBasicStroke createBasicStroke(int width){
		// The int width widens to float for the three-argument form, with round caps and bevel
		// joins.
		return createBasicStroke(width, BasicStroke.CAP_ROUND, BasicStroke.JOIN_BEVEL);
	}
	public static SerializedBasicStroke createBasicStroke(float width, int cap, int join){
		return new SerializedBasicStroke(width, cap, join);
	}
	//Point shape
	//----------------------------------------
	public static Shape createSquare(int size){
		Rectangle square = null;
		if(size > 0){
			// The square is centered on the origin: size 3 gives a Rectangle at (-3,-3) with side
			// 6. A zero or negative size returns null.
			int start = 0 - size;
			int side = size * 2;
			square = new Rectangle(start, start, side, side);
		}
		return square;
	}
	public static Shape createTriangle(int size){
		Polygon triangle = null;
		if(size > 0){
			// The vertices are (-size,size), (0,-size) and (size,size). Because AWT's y axis
			// points down, the apex is at the top. A zero or negative size returns null.
			int[] xPoints = {-size, 0, size};
			int[] yPoints = {size, -size, size};
			triangle = new Polygon(xPoints, yPoints, xPoints.length);
		}
		return triangle;
	}

}
