/*
 * Translates a graph into a JFreeChart XY line chart and the Swing panel that shows it. One chart,
 * dataset, plot, renderer and panel are built at construction and reused across runs. Each
 * reification empties the dataset and adds one series per graph line. It then reapplies the
 * graph-wide visual settings and each line's stroke, colour and point style by series index.
 * Progress is reported at 0.1 when the dataset starts, per point while adding, at 0.98 for styling
 * and at 1.0 at the end.
 */
package edu.gatech.psych.sonify.graphmodel.reifier.translators.jfreechart;

import edu.gatech.psych.sonify.graphmodel.model.ElementValue;
import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.model.GraphLine;
import edu.gatech.psych.sonify.graphmodel.model.GraphPoint;
import edu.gatech.psych.sonify.graphmodel.model.GraphPointElement;
import edu.gatech.psych.sonify.graphmodel.reifier.Reifier;
import edu.gatech.psych.sonify.graphmodel.reifier.TranslationContainer;
import edu.gatech.psych.sonify.graphmodel.rendering.visual.Line2DVisualRendering;
import edu.gatech.psych.sonify.graphmodel.rendering.visual.Line2DVisualRenderingFactory;
import edu.gatech.psych.sonify.graphmodel.rendering.visual.LineSettings;
import edu.gatech.psych.sonify.graphmodel.rendering.visual.PointSettings;
import edu.gatech.psych.sonify.graphmodel.rendering.visual.VisualGraphRendering;

import java.awt.BorderLayout;
import java.util.ConcurrentModificationException;

import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.general.SeriesException;
import org.jfree.data.xy.DefaultTableXYDataset;
import org.jfree.data.xy.XYSeries;

public class JFreeChartReifier extends Reifier{
	ChartPanel chartPanel;
	
	DefaultTableXYDataset dataset; //this is the "data" format used as our intermediary
	public JFreeChart chart; //this is the "data" format that jFreeChart takes for display, is inter-mediary format for JFreeChart -> AWTImage/Panel
	public XYPlot plot;
	public XYLineAndShapeRenderer renderer; //is part of the JFreeChart

	//progress fractions reported while translating
	private final double dataset_start = 0.1;
	/**
	 * Also the upper bound passed when scaling per-point progress.
	 */
	private final double visual_settings_start = 0.98;

	public JFreeChartReifier(){
		initialize(null);
	}
	
	public JFreeChartReifier(Graph graph){
		initialize(graph);
	}
	
	private void initialize(Graph graph){
		this.initializeChart();
		//set the Graph *AFTER* so we use our setGraph() method->requires that chart's
		//been created.
		this.setGraph(graph);
	}
	
	private void initializeChart(){
		dataset = new DefaultTableXYDataset();
		//create the chart itself...
		chart = ChartFactory.createXYLineChart("Sonification Graph Visualization",
				"Time", "Value", dataset, PlotOrientation.VERTICAL, true, true, false);
		chartPanel = new ChartPanel(chart);

		plot = chart.getXYPlot();
		// The cast holds because createXYLineChart installs an XYLineAndShapeRenderer, and all
		// per-series styling below goes through it.
		renderer = (XYLineAndShapeRenderer) plot.getRenderer();
		// Zooming is off on both axes, so the shown range stays as the chart lays it out.
		chartPanel.setDomainZoomable(false);
		chartPanel.setRangeZoomable(false);
	}
	
	@Override
	protected void reifyGraph() throws Exception {
		if(this.graph == null){
			throw new Exception("No Graph set");
		}
		
		this.runRendering();
		// The panel shares the chart just updated, and it is the result other code receives.
		setReificationContainer(new TranslationContainer(this.chartPanel));

		
	}
	
	private void runRendering(){
		if(this.getGraph() == null){return;}
		//create our dataset as first component.
		this.createDataset(getGraph());
		this.sendTranslationStatus("Setting visual settings", visual_settings_start);
		this.baselineSettings();

		// May be null when the graph carries no VisualGraphRendering; the setter then uses default
		// values.
		VisualGraphRendering settings = (VisualGraphRendering) VisualGraphRendering.getRenderingOfClass(graph.getRenderings(), new VisualGraphRendering());
		
		setVisualGraphProperties(settings);
		//now cycle through the lines and do the same -> kinda tricky
		int series_iter = 0;
		// Drops per-series paints and strokes from an earlier run, so a reused reifier doesn't
		// carry them onto a new graph; the true argument fires a change event.
		renderer.clearSeriesPaints(true);
		renderer.clearSeriesStrokes(true);
		// Series indices line up with the dataset because createDataset walks the same getLines()
		// order and adds one series per line, even an empty one.
		for(GraphLine line : graph.getLines()){
			Line2DVisualRendering l2dSettings = Line2DVisualRendering.findRenderingOfThisType(line.getRenderings());
			if(l2dSettings == null){
				// A line without its own rendering gets the factory style for its position; for
				// example, the third line takes createRendering(2).
				l2dSettings = Line2DVisualRenderingFactory.createRendering(series_iter);
			}
			LineSettings linesettings = l2dSettings.getLineSettings();
			// A line's visibility switches both its line and its point shapes in that series.
			this.setLineProperties(linesettings, series_iter, line.getVisibility());
			PointSettings pointsettings = l2dSettings.getPointSettings();//could be null
			this.setPointProperties(pointsettings, series_iter, line.getVisibility());
			series_iter++;
		}
		this.sendTranslationStatus("rendering complete", 1.0);
	}
	
	private void baselineSettings(){
		renderer.setUseFillPaint(true);
		renderer.setUseOutlinePaint(true);
		renderer.setDrawOutlines(true);
		renderer.setBaseLinesVisible(false);//per-series settings decide visibility
		renderer.setBaseShapesVisible(false);//same here
	}
	
	//same values as VisualGraphRendering
    private void setVisualGraphProperties(VisualGraphRendering vgmSettings){
    	if(vgmSettings == null){
    		vgmSettings = new VisualGraphRendering();
    	}
		plot.setBackgroundPaint(vgmSettings.getBackgroundColor());
		chart.setTitle(vgmSettings.getTitle());
		plot.setDomainGridlinesVisible(vgmSettings.getShowGridLines());
		plot.setRangeGridlinesVisible(vgmSettings.getShowGridLines());
		plot.setDomainGridlinePaint(vgmSettings.getGridLineColor());
		plot.setRangeGridlinePaint(vgmSettings.getGridLineColor());
		plot.getDomainAxis().setVisible(vgmSettings.getShowDomainAxis());
		plot.getRangeAxis().setVisible(vgmSettings.getShowRangeAxis());
    }
    
    private void setLineProperties(LineSettings lineSettings, int series_iter, boolean isVisible){
    	if(lineSettings == null){return;}
		renderer.setSeriesLinesVisible(series_iter, isVisible);
		renderer.setSeriesStroke(series_iter, lineSettings.getStroke());
		// A null colour leaves the series without its own paint, so the renderer's automatic paint
		// applies, since paints were cleared beforehand.
		if(lineSettings.getColor() != null)
			renderer.setSeriesPaint(series_iter, lineSettings.getColor());
    }
    
    private void setPointProperties(PointSettings pointSettings, int series_iter, boolean isVisible){
    	if(pointSettings == null){return;}
		renderer.setSeriesShapesVisible(series_iter, isVisible);
		renderer.setSeriesShapesFilled(series_iter, isVisible);
		renderer.setSeriesShape(series_iter, pointSettings.getShape());
		renderer.setSeriesOutlinePaint(series_iter, pointSettings.getBorderColor());
		renderer.setSeriesFillPaint(series_iter, pointSettings.getFillColor());
    }
	
	//creates dataset out of graph, used for the Chart rendering.
	private void createDataset(Graph graph){
		if(graph == null) return;
		this.sendTranslationStatus("Creating dataset", dataset_start);
		dataset.removeAllSeries();
		
		int series_iter = 0;
		//progress is tracked per point over all lines, scaled into the dataset range.
		double tracking_progress = 0;
		// Progress share per point, assuming each line has getRowCount points; for example, 2
		// lines of 5 rows give 0.1 per point, so the fraction passed climbs 0, 0.1, up to 0.9.
		double rangeCoverage = 1/((double) graph.getLineCount()*(double)graph.getRowCount());
		
		for(GraphLine line: graph.getLines()){
			// An unnamed line gets a letter from its index: index 0 gives "B ", index 1 gives "C
			// ".
			String line_name;
			if(line.getLineName() == null)
				line_name = ((char)('B'+series_iter)) + " ";
			else
				line_name = line.getLineName();
			// Auto-sorted, with duplicate x values refused, as DefaultTableXYDataset requires of
			// the series it holds.
			XYSeries current_series = new XYSeries(line_name, true, false);
			for(GraphPoint point : line.getPoints()){
				this.sendTranslationStatus("Creating dataset", 
						calculateReboundedPercent(dataset_start, visual_settings_start, tracking_progress));
				this.addPointToSeries(point, current_series);
				tracking_progress += rangeCoverage;
			}
			
			//add series to datset
			dataset.addSeries(current_series);
			series_iter++;
		}
		// Tells chart listeners, the panel among them, that the dataset changed.
		chart.fireChartChanged();
	}
	
	private void addPointToSeries(GraphPoint point, XYSeries xys){
		//just try to get first two dimensions... can always assume it's going to be x,y...
		Double xvalue = this.getPointValueAsDouble(point, 0);
		Double yvalue = this.getPointValueAsDouble(point, 1);
		// A point without a numeric x is skipped; a missing y is still added, as a null value.
		if(xvalue == null){
			return;
		}
		try{
			// A second point with an x already in the series throws SeriesException and is
			// dropped, so the first one stays.
			xys.add(xvalue, yvalue);
		} catch (SeriesException e){
			//it is already listed, so ignore it
		} catch (ConcurrentModificationException e){
			//do nothing with current series
		}
	}
	
	private Double getPointValueAsDouble(GraphPoint point, int index){
		Double d = null;
		// Null when the point has too few dimensions or the element can't convert to a number.
		if(point.getDimensionCount() > index){
			d = getElementValueAsDouble(point.getDimensionAt(index));
		}
		return d;
	}

	private Double getElementValueAsDouble(GraphPointElement gpe){
		Double d = null;
		if(gpe != null){
			ElementValue ev = gpe.getValue();
			if(ElementValue.canConvertToNumber(ev)){
				d = ev.getValueAsDouble();
			}
		}
		return d;
	}
	
	public JFreeChart getChart(){
		return chart;
	}
	
	public ChartPanel getChartPanel(){
		return chartPanel;
	}

	@Override
	public JPanel createBasicUI() {
		displayUI.setLayout(new BorderLayout());
		this.displayUI.add(getChartPanel(), BorderLayout.CENTER);
		return displayUI;
	}

	@Override
	public void updateUITranslationOkay() {}
}
