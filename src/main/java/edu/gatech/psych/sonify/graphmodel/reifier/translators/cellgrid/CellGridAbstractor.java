package edu.gatech.psych.sonify.graphmodel.reifier.translators.cellgrid;

import edu.gatech.psych.sonify.graphmodel.model.ElementValue;
import edu.gatech.psych.sonify.graphmodel.model.Graph;
import edu.gatech.psych.sonify.graphmodel.model.GraphLine;
import edu.gatech.psych.sonify.graphmodel.model.GraphPoint;
import edu.gatech.psych.sonify.graphmodel.model.GraphPointElement;
import edu.gatech.psych.sonify.graphmodel.model.ObjectElementValue;
import edu.gatech.psych.sonify.graphmodel.reifier.Abstractor;
import edu.gatech.psych.sonify.graphmodel.reifier.TranslationContainer;

/**
 * Builds a Graph from a CellGrid: column 0 gives the time values and each other column becomes one
 * line.
 */
public class CellGridAbstractor extends Abstractor {

	CellGrid grid = null;

	@Override
	protected void makeAbstractGraph() throws Exception {
		// With no grid set, nothing is built and the previous graph stays.
		if (grid == null) { // nothing to do
			return;
		}

		// make our new graph
		Graph graph = new Graph();

		// some useful variables

		CellList[] columns = grid.getColumns();
		// A grid with no columns throws here.
		CellList timeColumn = columns[0];

		double currentPercent = 0.0;
		// One progress step per converted cell. For 3 value columns of 10 rows, each step is 1/30.
		// A grid with only the time column divides by zero, giving infinity, and the loop below
		// does not run.
		double percentForEachCell = 1.0 / ((columns.length - 1) * timeColumn.size());

		// Sadly, we have to know what column is what. Our friendly assumption is
		// that the first column denotes the time axis. When given an actual grid of
		// data, this assumption may be bogus, so beware. At this current time,
		// however, we are not interested in supporting grids that do NOT follow
		// this assumption.

		CellList valueColumn;

		// For each column, we need to create a new line, using the value of each
		// row in the column to calculate the point values.

		for (int columnIndex = 1; columnIndex < columns.length; columnIndex++) {
			valueColumn = columns[columnIndex];

			GraphLine line = new GraphLine();
			graph.addLine(line);

			// create points based on the time column (0) and the value column
			for (int rowIndex = 0; rowIndex < timeColumn.size(); rowIndex++) {
				// tell the UI what we're doing
				sendTranslationStatus("Converting cell", currentPercent);

				// get the two values from the grid
				Cell timeCell = timeColumn.get(rowIndex);
				// Value columns must be at least as long as the time column, or this get fails.
				Cell valueCell = valueColumn.get(rowIndex);

				// because the elements could be Objects instead of
				// ElementValues, we have to insert them into
				// ObjectElementValue objects
				// ObjectElementValue objects will inspect the type of the object and
				// wrap the object in an appropriate ElementValue translation
				// if one exists
				Object tempItem = timeCell.getValue();
				// Each cell goes in an ObjectElementValue and is turned into a number value only
				// when it can be, so non-numeric cells keep their original value.
				ObjectElementValue tempElement = new ObjectElementValue(tempItem);

				// try to convert the ObjectElementValue to NumberElementValue
				ElementValue tempNumber = (ElementValue.canConvertToNumber(tempElement) ? ElementValue
						.convertToNumberElementValue(tempElement) // go
						: // with the conversion
						tempElement // use the original
						);
				ElementValue timeValue = tempNumber;

				// do the same for the value component
				tempItem = valueCell.getValue();
				tempElement = new ObjectElementValue(tempItem);
				tempNumber = (ElementValue.canConvertToNumber(tempElement) ? ElementValue
						.convertToNumberElementValue(tempElement) // go
						: // with the conversion
						tempElement // no conversion
						);
				ElementValue yValue = tempNumber;

				// create the point
				GraphPointElement timeElement = new GraphPointElement(timeValue);
				GraphPointElement yElement = new GraphPointElement(yValue);
				GraphPoint point = new GraphPoint(timeElement, yElement);

				// add the point to the line
				try {
					line.addPoint(point);
				} catch (Exception e) {
					// shouldn't throw an exception; no need to handle it
					e.printStackTrace();
				}

				// update our process status
				currentPercent += percentForEachCell;
			}
		}

		sendTranslationStatus("Setting graph", 1.0);
		this.setGraph(graph);
		// Reads this.graph, relying on setGraph having just stored the new graph.
		this.setAbstractionContainer(new TranslationContainer(this.graph));
	}


	public void setGrid(CellGrid grid) {
		this.grid = grid;
	}

}
