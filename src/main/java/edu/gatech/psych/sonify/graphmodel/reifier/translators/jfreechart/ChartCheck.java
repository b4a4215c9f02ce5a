/*
 * Manual check that reifies a factory choppy graph into a chart without a separate thread and
 * shows the chart panel in an 800 by 600 window; closing the window ends the program.
 */
package edu.gatech.psych.sonify.graphmodel.reifier.translators.jfreechart;

import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.model.GraphFactory;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import org.jfree.chart.ChartPanel;

public class ChartCheck {

	public ChartCheck() {
		
	}
	
	public static void main(String[] args){
		Graph graph = GraphFactory.createChoppyGraph();
		JFreeChartReifier chartReifier = new JFreeChartReifier();
		chartReifier.setGraph(graph);
		// Runs in the calling thread, so the chart panel is filled before the frame is built.
		chartReifier.reifyAsUnthreaded();
		
	    JFrame frame = new JFrame("AGM visualization.");
	    frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
	    ChartPanel chartPanel = chartReifier.getChartPanel();
	    Container contentPane = frame.getContentPane();
	    //gui stuff
	    contentPane.setLayout(new BorderLayout());
	    contentPane.add(chartPanel, BorderLayout.CENTER);
	    chartPanel.setPreferredSize(new Dimension(800, 600));
		
		//add panel to be displayed
		frame.getContentPane().add(chartReifier.getChartPanel());	
		
		//finalize the frame & show
		frame.pack();
		frame.setVisible(true);
	}
}
