/*
 * Opens a window that renders one sample graph through several reifiers at once and lets the user
 * switch which sample graph they render. The constructor builds two identical sets of reifiers
 * bound to the bell-curve graph. The first set fills one tab each, and the second fills a grid on
 * the Overview tab. Radio buttons at the top swap in another factory graph, push it to every
 * reifier in both sets, and rerun them all.
 */
package edu.gatech.psych.sonify.graphmodel.reifier.samples;

import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.model.GraphFactory;
import edu.gatech.psych.sonify.graphmodel.reifier.Reifier;
import edu.gatech.psych.sonify.graphmodel.reifier.translators.csv.CSVReifier;
import edu.gatech.psych.sonify.graphmodel.reifier.translators.image.ImageReifier;
import edu.gatech.psych.sonify.graphmodel.reifier.translators.jfreechart.JFreeChartReifier;
import edu.gatech.psych.sonify.graphmodel.reifier.translators.jfuguepattern.JFuguePatternReifier;
import edu.gatech.psych.sonify.graphmodel.reifier.translators.xml.XMLReifier;
import edu.gatech.psych.sonify.graphmodel.reifier.translators.yml.YMLReifier;
import edu.gatech.psych.sonify.graphmodel.reifier.translators.ChartDescriberReifier;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;

public class Mass extends JFrame {


	private static final long serialVersionUID = -8165420558126004001L;

	/**
	 * Lets the anonymous button listeners below reach this frame.
	 */
	Mass mass = this;

	Container container = getContentPane();

	Graph graph;

	/**
	 * Holds both sets of reifiers in insertion order; setUpTabs relies on the two sets being the
	 * same size, so the second set starts at size()/2.
	 */
	Vector<Reifier> reifications = new Vector<Reifier>();

	JTabbedPane tabbedPane;

	public Mass() {

		container.setLayout(new BorderLayout());

		// Must be set before addReifications, which binds every new reifier to this.graph.
		graph = GraphFactory.createBellCurveGraph();

		addReifications();

		// Needs the first set of reifiers already in place, and adds the second set itself.
		setUpTabs();
		
		// Runs both sets, so the tabs and the overview grid show the bell curve on start.
		runReifications();

		setUpGraphOptions();

	}

	private void setUpGraphOptions() {
		// create radio buttons
		JRadioButton bellCurveButton = new JRadioButton("Bell Curve");
		JRadioButton straightCurveButton = new JRadioButton("Line");
		JRadioButton singlePointButton = new JRadioButton("Single Point");
		JRadioButton choppyCurveButton = new JRadioButton("Choppy");

		// put them into a group so only one is selected
		ButtonGroup curveButtons = new ButtonGroup();
		curveButtons.add(bellCurveButton);
		curveButtons.add(straightCurveButton);
		curveButtons.add(singlePointButton);
		curveButtons.add(choppyCurveButton);

		// start with the bellcurve selected
		curveButtons.setSelected(bellCurveButton.getModel(), true);

		// put the options panel together
		JPanel optionsPanel = new JPanel();
		optionsPanel.add(bellCurveButton);
		optionsPanel.add(straightCurveButton);
		optionsPanel.add(singlePointButton);
		optionsPanel.add(choppyCurveButton);

		// display the options
		container.add(optionsPanel, BorderLayout.NORTH);

		// make them do something when clicked

		bellCurveButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				mass.installAndRunGraph(GraphFactory.createBellCurveGraph());
			}
		});

		straightCurveButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				mass.installAndRunGraph(GraphFactory.createLineGraph());
			}
		});

		singlePointButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				mass.installAndRunGraph(GraphFactory.createSinglePointGraph());
			}
		});

		choppyCurveButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				mass.installAndRunGraph(GraphFactory.createChoppyGraph());
			}
		});

	}

	private void setUpTabs() {
		// add a tab for each reification

		tabbedPane = new JTabbedPane();
		container.add(tabbedPane, BorderLayout.CENTER);

		JPanel overviewPanel = new JPanel();
		tabbedPane.addTab("Overview", overviewPanel);

		for (Reifier reifier : reifications) {
			JPanel panel = reifier.getUI();
			// Tab titles come from each reifier's class name, for example CSVReifier.
			tabbedPane.addTab(reifier.getClass().getSimpleName(), panel);
		}

		// a second set of reifications supplies the panels for the overview
		addReifications();

		// Zero rows with three columns lets the grid add rows as needed: seven panels give three
		// rows.
		overviewPanel.setLayout(new GridLayout(0, 3));
		// The loop over the first set finished before the second set was added, so with seven
		// reifiers per set the vector holds 14 and this takes indices 7 to 13.
		for (int nextIndex = reifications.size() / 2; nextIndex < reifications
				.size(); nextIndex++) {
			overviewPanel.add(reifications.get(nextIndex).getUI());
		}
	}

	/**
	 * The new graph reaches all reifiers of both sets before any of them runs.
	 */
	public void installAndRunGraph(Graph graph) {
		installGraph(graph);
		runReifications();
	}

	private void runReifications() {
		for (Reifier reifier : reifications) {
			reifier.reifyAsThreaded();
		}
	}

	private void addReifications() {

		reifications.add(new CSVReifier(this.graph));

		reifications.add(new ImageReifier(this.graph));

		JFreeChartReifier freeChartReifier = new JFreeChartReifier(this.graph);
		reifications.add(freeChartReifier);

		reifications.add(new JFuguePatternReifier(this.graph));

		reifications.add(new XMLReifier(this.graph));

		reifications.add(new YMLReifier(this.graph));

		ChartDescriberReifier chartDescriberReifier = new ChartDescriberReifier(
				this.graph);
		// Ties each describer to the chart reifier of its own set.
		chartDescriberReifier.setChartReifier(freeChartReifier);
		reifications.add(chartDescriberReifier);
	}

	private void installGraph(Graph graph) {
		this.graph = graph;

		for (Reifier reifier : reifications) {
			reifier.setGraph(this.graph);
		}
	}

	public static void main(String[] args) {
		Mass mass = new Mass();

		mass.pack();
		mass.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		mass.setVisible(true);

	}

}
