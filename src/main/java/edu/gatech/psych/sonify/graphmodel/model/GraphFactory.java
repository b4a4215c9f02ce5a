/*
 * Builds sample Graph models for each kind in GraphTypes: a builder fills one or more GraphLines
 * with GraphPoints, adds the lines to a new Graph, and attaches MIDI and/or visual renderings to
 * the lines or the graph. createGraph dispatches on the enum, and the no-argument createLineGraph
 * draws random parameters before delegating to the five-argument version. Checked exceptions from
 * GraphLine.addPoint are printed and the point is skipped, so a failing add leaves a shorter line
 * rather than aborting the build.
 */
package edu.gatech.psych.sonify.graphmodel.model;

import edu.gatech.psych.sonify.graphmodel.rendering.RenderingFactory;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.MIDIRendering;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.Pitch;
import edu.gatech.psych.sonify.graphmodel.rendering.visual.VisualGraphRendering;

import java.util.Random;

public class GraphFactory {

	public static enum GraphTypes {
		SinglePointGraph, LineGraph, BellCurve, PvsNP, ChoppyGraph
	};

	/**
	 * A null type throws NullPointerException at the switch; the default branch only leaves the
	 * result null.
	 */
	public static Graph createGraph(GraphTypes type) {
		Graph graph = null;

		switch (type) {
		case BellCurve:
			graph = createBellCurveGraph();
			break;
		case PvsNP:
			graph = createPvsNPGraph();
			break;
		case LineGraph:
			graph = createLineGraph();
			break;
		case SinglePointGraph:
			graph = createSinglePointGraph();
			break;
		case ChoppyGraph:
			graph = createChoppyGraph();
			break;
		default:
			break;
		}

		return graph;
	}

	public static Graph createChoppyGraph() {
		Graph g = new Graph();

		int numLines = 4;
		for (int i = 0; i < numLines; i++) {
			GraphLine line = new GraphLine();
			// Each of the four lines gets its own MIDI and visual rendering before any points
			// exist.
			line.replaceRenderingOfSameType(new MIDIRendering());
			line.replaceRenderingOfSameType(new VisualGraphRendering());
			g.addLine(line);
		}

		// preload first line
		GraphLine line = g.getLineAt(0);
		try {
			// Points are added in call order, so x=5 comes before x=4, and two points hold null
			// values; this nine-point line is the template for the other three.
			line.addPoint(new GraphPoint(Double.valueOf(1),
					Double.valueOf(10)));
			line.addPoint(new GraphPoint(Double.valueOf(2),
					Double.valueOf(20)));
			line.addPoint(new GraphPoint(Double.valueOf(3),
					Double.valueOf(30)));
			line.addPoint(new GraphPoint(Double.valueOf(5),
					Double.valueOf(50)));
			line.addPoint(new GraphPoint(Double.valueOf(4),
					Double.valueOf(40)));
			line.addPoint(new GraphPoint((Double) null, Double.valueOf(60)));
			line.addPoint(new GraphPoint(Double.valueOf(6),
					Double.valueOf(70)));
			line.addPoint(new GraphPoint((Double) null, (Double) null));
			line.addPoint(new GraphPoint(Double.valueOf(8),
					Double.valueOf(80)));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// propagate out dimension
		GraphPointElementList val = line.getDimension(Integer.valueOf(0));
		int lineSize = line.getPointCount();
		for (int i = 1; i < numLines; i++) {
			for (int j = 0; j < lineSize; j++) {
				GraphLine tempLine = g.getLineAt(i);
				try {
					tempLine.addPoint(new GraphPoint(val.get(j)
							.getValueAsDouble(), (Double) null));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// load second line
		GraphLine line2 = g.getLineAt(1);
		// Fills every second point with y = 5*(i+1): indices 0, 2, 4, 6, 8 get 5, 15, 25, 35, 45,
		// and the rest stay null.
		for (int i = 0; i < line2.getPointCount(); i += 2) {
			line2.getPointAt(i)
					.getDimensionAt(1)
					.setValue(new NumberElementValue(Integer.valueOf(5 * (i + 1))));
		}

		// load third line
		GraphLine line3 = g.getLineAt(2);
		int j = 0;
		// j advances by 3 per filled point: indices 0, 3, 6 get 3, 6, 9.
		for (int i = 0; i < line3.getPointCount(); i += 3) {
			j += 3;
			line3.getPointAt(i).getDimensionAt(1)
					.setValue(new NumberElementValue(Integer.valueOf(j)));
		}

		// load forth line
		GraphLine line4 = g.getLineAt(3);
		j = 0;
		// Indices 0, 4, 8 get 4, 8, 12.
		for (int i = 0; i < line4.getPointCount(); i += 4) {
			j += 4;
			line4.getPointAt(i).getDimensionAt(1)
					.setValue(new NumberElementValue(Integer.valueOf(j)));
		}

		return g;
	}

	public static Graph createPvsNPGraph() {
		Graph g = new Graph();
		GraphLine line = new GraphLine();

		int space = 8;

		// A step of 0.5 is exact in binary, so i runs 1, 1.5, …, 8 for 15 points with value i
		// squared.
		for (double i = 1; i <= space; i += .5) {
			GraphPointElement timeElement = new GraphPointElement(
					"time", Double.valueOf(i));
			GraphPointElement valueElement = new GraphPointElement("value",
					Double.valueOf(Math.pow(i, 2)));
			GraphPoint gp = new GraphPoint(timeElement, valueElement);
			try {
				line.addPoint(gp);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		g.addLine(line);

		g.replaceRenderingOfSameType(RenderingFactory.createDefaultMIDIRendering());

		return g;

	}

	public static Graph createBellCurveGraph() {
		Graph g = new Graph();
		GraphLine line = new GraphLine();

		int space = 3;
		double delta = .1;
		// Repeatedly adding 0.1 accumulates rounding error, so the last sample may fall just short
		// of 3; there are about 61 points, with time scaled by 40 to roughly -120..120 and the
		// value peaking near 0.399 at time 0.
		for (double i = -space; i <= space; i += delta) {

			// standard normal density
			double yVal = (1 / Math.sqrt(2 * Math.PI))
					* (Math.pow(Math.E, (-.5 * (i * i))));

			GraphPointElement timeElement = new GraphPointElement(
					"time", Double.valueOf(i * 40));
			GraphPointElement valueElement = new GraphPointElement("value",
					Double.valueOf(yVal));
			GraphPoint gp = new GraphPoint(timeElement, valueElement);
			try {
				line.addPoint(gp);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// add rendering to line
		MIDIRendering mr = new MIDIRendering();
		// Identifier 1 selects the second dimension, the value element, as the source for both pan
		// and pitch.
		mr.getPan().setPointsIdentifier(new Identifier(Integer.valueOf(1)));
		mr.getPitch().setPointsIdentifier(new Identifier(Integer.valueOf(1)));
		line.replaceRenderingOfSameType(mr);
		g.addLine(line);

		// graph rendering
		g.replaceRenderingOfSameType(new MIDIRendering());

		return g;
	}

	public static Graph createLineGraph() {
		Random r = new Random();
		int range = 5000;
		// Slope, intercept and start fall in -2500..2499, while step and width fall in 2500..7499,
		// so the step is positive and tEnd = tStart + step*width, giving about width+1 points.
		int randSlope = r.nextInt(range) - range / 2;
		int randYInt = r.nextInt(range) - range / 2;
		int randTStart = r.nextInt(range) - range / 2;
		int randDeltaT = r.nextInt(range) + range / 2;
		int randTWidth = r.nextInt(range) + range / 2;

		return createLineGraph(randSlope, randYInt, randTStart, randTStart
				+ randDeltaT * randTWidth, randDeltaT);
	}

	public static Graph createLineGraph(double slope, double yInt,
			double tStart, double tEnd, double deltaT) {

		// Returns null without building anything when the range is reversed.
		if (tStart > tEnd)
			return null;

		Graph g = new Graph();
		GraphLine line = new GraphLine();

		for (double i = tStart; i <= tEnd; i += deltaT) {
			GraphPointElement timeElement = new GraphPointElement(
					"time", Double.valueOf(i));
			GraphPointElement valueElement = new GraphPointElement("value",
					Double.valueOf(slope * i + yInt));
			GraphPoint gp = new GraphPoint(timeElement, valueElement);
			try {
				line.addPoint(gp);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		g.addLine(line);

		MIDIRendering mr = RenderingFactory.createDefaultMIDIRendering();
		// Counts whole steps across the range: tStart 0, tEnd 10, deltaT 2 gives 5, so the time is
		// set to 2500.
		Integer durBtwnPoints = (int) ((tEnd - tStart) / deltaT);
		mr.getTime().setTime(500 * durBtwnPoints);
		g.replaceRenderingOfSameType(mr);

		// mr is already attached to the graph, so setting its pitch source here still affects the
		// returned graph.
		setPitchIdentifier(mr.getPitch(), new Identifier(Integer.valueOf(1)));

		return g;
	}

	public static Graph createSinglePointGraph() {
		Graph g = new Graph();
		GraphLine line = new GraphLine();

		GraphPointElement timeElement = new GraphPointElement(
				"time", Double.valueOf(1));
		GraphPointElement valueElement = new GraphPointElement("value",
				Double.valueOf(1));
		GraphPoint gp = new GraphPoint(timeElement, valueElement);
		try {
			line.addPoint(gp);
		} catch (Exception e) {
			e.printStackTrace();
		}

		g.addLine(line);

		MIDIRendering mr = RenderingFactory.createDefaultMIDIRendering();
		g.replaceRenderingOfSameType(mr);

		setPitchIdentifier(mr.getPitch(), new Identifier(Integer.valueOf(1)));

		return g;
	}

	private static void setPitchIdentifier(Pitch pitch, Identifier identifier) {
		pitch.setPointsIdentifier(identifier);
	}
}
