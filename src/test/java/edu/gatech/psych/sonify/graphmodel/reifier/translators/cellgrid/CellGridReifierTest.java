package edu.gatech.psych.sonify.graphmodel.reifier.translators.cellgrid;

import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.model.GraphFactory;
import edu.gatech.psych.sonify.graphmodel.model.GraphLine;
import edu.gatech.psych.sonify.graphmodel.model.GraphPoint;
import edu.gatech.psych.sonify.graphmodel.model.GraphPointElement;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;

/**
 * Checks that a reified grid has one column per line plus the time column, and matching cell
 * values.
 */
public class CellGridReifierTest extends TestCase {

	Graph simpleGraph;
	Graph moderateGraph;

	CellGridReifier reifier;

	@Override
	@Before
	public void setUp() throws Exception {
		simpleGraph = GraphFactory.createSinglePointGraph();
		// Second graph from the factory with explicit settings, to test more than one point.
		moderateGraph = GraphFactory.createLineGraph(10.0, 1.0, 0.0, 10.0, 1.0);
		reifier = new CellGridReifier();
	}

	@Override
	@After
	public void tearDown() throws Exception {
		simpleGraph = null;
		moderateGraph = null;
		reifier = null;
	}

	public void testSimpleGraphToCellGridTranslation() {
		Graph graph = simpleGraph;
		this.reifier.setGraph(graph);
		reifyAndCompare(this.reifier, graph);
	}

	public void testModerateGraphToCellGridTranslation() {
		Graph graph = this.moderateGraph;
		this.reifier.setGraph(graph);
		reifyAndCompare(this.reifier, graph);
	}

	/**
	 * Four lines give the first line's x column and four value columns, missing values included.
	 */
	public void testChoppyGraphToCellGridTranslation() {
		Graph graph = GraphFactory.createChoppyGraph();
		this.reifier.setGraph(graph);
		reifyAndCompare(this.reifier, graph);
		assertEquals(5, this.reifier.getGrid().getColumnCount());
	}

	private void reifyAndCompare(CellGridReifier reifier, Graph graph) {

		/*
		 * We're going to actually create things here, so no threading
		 */
		reifier.reifyAsUnthreaded();

		/*
		 * now compare our reification to the source information
		 */
		compareGraphToGrid(graph, this.reifier.getGrid());
	}

	private void compareGraphToGrid(Graph graph, CellGrid grid) {

		// generally assume that the graph has one or more lines
		assertGraphAndGridSizeMatch(graph, grid);

		// loop through and make sure the points are the same, but slide over
		// one column for the value
		assertGridPointsMatchGraph(graph, grid);

	}

	private void assertGridPointsMatchGraph(Graph graph, CellGrid grid) {

		int timeColumn = 0;
		int valueColumn = 1;

		String timeMessage = "time point comparison; row, column = ";
		String valueMessage = "value point comparison; row, column = ";
		// Each line compares against column 0 for time, but against its own value column, which
		// starts at 1 and moves right per line.
		for (GraphLine line : graph.getLines()) {
			int row = 0;

			for (GraphPoint point : line.getPoints()) {
				// match the time point
				GraphPointElement point1 = point.getDimensionAt(0);
				Cell cell = grid.getCellAt(row, timeColumn);
				// A missing cell counts as a null value, so a mismatch fails the assertion rather
				// than throwing.
				if (cell == null) {
					cell = new Cell();
				}
				assertElementCellMatch(cell, point1, timeMessage + row + ", "
						+ timeColumn);

				// match the y point
				point1 = point.getDimensionAt(1);
				cell = grid.getCellAt(row, valueColumn);
				if (cell == null) {
					cell = new Cell();
				}
				assertElementCellMatch(cell, point1, valueMessage + row + ", "
						+ valueColumn);

				// move to the next row
				row++;
			}

			// move to the next column
			valueColumn++;
		}
	}

	private void assertElementCellMatch(Cell cell, GraphPointElement element,
			String message) {
		assertEquals(message, element.getValueAsDouble(), cell.getValueAsDouble());
	}

	private void assertGraphAndGridSizeMatch(Graph graph, CellGrid grid) {
		assertEquals("Graph versus grid column/line count", graph.getLineCount(),
				grid.getColumnCount() - 1);
		assertEquals("Graph versus grid row/point count", graph.getLineAt(0)
				.getPointCount(), grid.getRowCount());
	}

}
