/*
 * Turns the chart of a JFreeChartReifier into text, one paragraph per series. reifyGraph gets the
 * chart from the set chart reifier, or from a new one for this graph that it reifies unthreaded.
 * It polls until that reifier stops translating, then reads the plot's XYDataset. Each series is
 * passed as x and y arrays to a ChartDescriber, and the joined text becomes the translation.
 * createBasicUI must run before updateUITranslationOkay, which puts that text into the text area.
 */
package edu.gatech.psych.sonify.graphmodel.reifier.translators;

import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.reifier.Reifier;
import edu.gatech.psych.sonify.graphmodel.reifier.TranslationContainer;
import edu.gatech.psych.sonify.graphmodel.reifier.translators.jfreechart.ChartDescriber;
import edu.gatech.psych.sonify.graphmodel.reifier.translators.jfreechart.JFreeChartReifier;

import java.awt.BorderLayout;
import java.awt.Font;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.jfree.data.xy.XYDataset;

/**
 * Describes in words the chart that a JFreeChartReifier draws, one description per series.
 */
public class ChartDescriberReifier extends Reifier {

	JTextArea textArea;
	JFreeChartReifier chartReifier = null;
	
	/**
	 * Progress fractions: translation reports from 0.0 to 0.9, and the UI update from 0.9 to 1.0.
	 */
	private final double chart_start_percent = 0.0;
	private final double describe_start_percent = 0.1;
	private final double update_start_percent = 0.9;

	public ChartDescriberReifier() {
		initialize(null);
	}
	
	public ChartDescriberReifier(Graph graph) {
		initialize(graph);
	}
	
	private void initialize(Graph graph) {
		setGraph(graph);
	}
	
	/**
	 * The chart reifier whose chart is described; without one, a chart reifier of this graph is
	 * made and reified first.
	 */
	public void setChartReifier(JFreeChartReifier chartReifier) {
		this.chartReifier = chartReifier;
	}
	
	@Override
	protected void reifyGraph() throws Exception {
		if (graph == null)
			throw new Exception("No Graph set");
		
		sendTranslationStatus("Waiting for the chart", chart_start_percent);
		// A chart reifier set from outside may still be translating on its own thread, so the loop
		// below polls it every 50 ms whichever branch ran.
		if (chartReifier == null) {
			chartReifier = new JFreeChartReifier(graph);
			chartReifier.reifyAsUnthreaded();
		}
		while (chartReifier.isTranslating()) {
			Thread.sleep(50);
		}
		
		// Only the XY plot's first dataset is read, so the description covers the series of that
		// dataset alone.
		XYDataset dataset = chartReifier.getChart().getXYPlot().getDataset();
		String description = "";
		for (int series = 0; series < dataset.getSeriesCount(); series++) {
			// The fraction passed is series over series count, e.g. series 2 of 4 gives 0.5; the
			// cast to double keeps it from truncating to 0.
			sendTranslationStatus("Describing series", calculateReboundedPercent(describe_start_percent,
					update_start_percent, series / (double) dataset.getSeriesCount()));
			// Each series adds its key, a colon and newline, its description, then a blank line; a
			// dataset with no series leaves the description empty.
			description += dataset.getSeriesKey(series) + ":\n" + describeSeries(dataset, series) + "\n\n";
		}
		
		setTranslationContainer(new TranslationContainer(description));
		sendTranslationStatus("Completed description", update_start_percent);
	}
	
	/**
	 * Points without a y value are left out.
	 */
	private String describeSeries(XYDataset dataset, int series) {
		// The count of kept points is not known until null y values are skipped, so pairs are
		// gathered first and copied into arrays after.
		Vector<double[]> points = new Vector<double[]>();
		for (int item = 0; item < dataset.getItemCount(series); item++) {
			Number y = dataset.getY(series, item);
			if (y != null) {
				points.add(new double[] { dataset.getXValue(series, item), y.doubleValue() });
			}
		}
		double[] x = new double[points.size()];
		double[] y = new double[points.size()];
		for (int i = 0; i < points.size(); i++) {
			x[i] = points.get(i)[0];
			y[i] = points.get(i)[1];
		}
		String description = new ChartDescriber(x, y).getGraphDescription();
		// A null description from ChartDescriber is replaced by a fixed message, so every series
		// gets some text.
		return description == null ? "No points to describe." : description;
	}
	
	/**
	 * The description as a String.
	 */
	public String getDescription() {
		// The translation stored by reifyGraph is the String built there, so the cast holds.
		return (String) getTranslationContainer().getTranslation();
	}

	@Override
	public JPanel createBasicUI() {
		textArea = new JTextArea(5, 10);
		textArea.setFont(new Font("Courier", Font.PLAIN, 12));
		textArea.setEditable(false);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		JScrollPane scrollPane = new JScrollPane(textArea);
		
		displayUI.setLayout(new BorderLayout());
		displayUI.add(scrollPane, BorderLayout.CENTER);
		
		return displayUI;
	}

	@Override
	public void updateUITranslationOkay() {
		sendUpdateStatus("Updating UI", update_start_percent);
		// Before any reification the container is null and the text area keeps its old text.
		if (getTranslationContainer() != null) {
			textArea.setText(getDescription());
		}
		sendUpdateStatus("Updating UI: complete", 1.0);
	}
}
