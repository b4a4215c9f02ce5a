package edu.gatech.psych.sonify.graphmodel.reifier.translators.cellgrid;

import edu.gatech.psych.sonify.graphmodel.model.GraphLine;
import edu.gatech.psych.sonify.graphmodel.model.GraphPointElement;
import edu.gatech.psych.sonify.graphmodel.model.GraphPointElementList;
import edu.gatech.psych.sonify.graphmodel.reifier.Reifier;
import edu.gatech.psych.sonify.graphmodel.reifier.TranslationContainer;

import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Turns a Graph into a CellGrid: column 0 holds the x values of the first line, then one column of
 * y values per line, and shows the grid as text.
 */
public class CellGridReifier extends Reifier {

	CellGrid grid = null;

	JTextArea textArea = null;

	// progress points used when reporting the translation and update status
	private final double column_conversion_start_percent = 0.05;
	private final double column_conversion_end_percent = 0.8;
	private final double update_start_percent = 0.82;

	@Override
	protected void reifyGraph() throws Exception {

		// inform the listeners via the superclass of our status

		sendTranslationStatus("Starting reificiation", 0.01);

		// create a new CellGrid
		grid = new CellGrid();

		// handle the x-axis representation
		sendTranslationStatus("Setting time column", column_conversion_start_percent);
		// Time values come only from the first line; other lines with different x values are not
		// recorded.
		GraphLine firstLine = graph.getLineAt(0);
		GraphPointElementList timeAxisInfo = firstLine.getDimension(0);
		CellList timeColumn = createColumn(timeAxisInfo);
		grid.addColumn(timeColumn);

		// handle the remaining axis stuff by going through each graph line,
		// and assuming the Y axis for the value
		double currentPercent = 0.0;
		double percentMultiplier = 1.0 / graph.getLineCount();
		sendTranslationStatus("Converting remaining columns",
				calculateReboundedPercent(column_conversion_start_percent,
						column_conversion_end_percent, currentPercent));
		for (GraphLine line : graph.getLines()) {
			GraphPointElementList axisInfo = line
					.getDimension(1);
			CellList column = createColumn(axisInfo);
			grid.addColumn(column);

			// update our progress
			currentPercent += percentMultiplier;
			sendTranslationStatus("Converting remaining columns",
					calculateReboundedPercent(column_conversion_start_percent,
							column_conversion_end_percent, currentPercent));
		}

		// Update the status listeners
		sendTranslationStatus("Setting grid to container", column_conversion_end_percent);

		// notify the listeners via the superclass
		this.setReificationContainer(new TranslationContainer(this.grid));
	}

	@Override
	public JPanel createBasicUI() {

		// create a scrollable text field for output
		textArea = new JTextArea(50, 100);
		textArea.setFont(new Font("Courier", Font.PLAIN, 12));
		textArea.setEditable(false);
		// put it into a scrollpane
		JScrollPane textPane = new JScrollPane(textArea);
		// add it to the UI
		displayUI.add(textPane);

		// return our display UI element as expected by our superclass
		return displayUI;
	}

	@Override
	protected void updateUITranslationOkay() {

		// sadly, we really need to duplicate the parts of the super class here
		// to keep updates in proper order.
		sendUpdateStatus("Updating UI", update_start_percent);

		// now really take care of the actual stuff--update our UI element
		// with the new grid information

		// get the text representation of the grid
		String text = this.grid.toString();
		// Text is editable only while appending and locked again afterwards.
		if (text != null) {
			this.textArea.setEditable(true);
			this.textArea.setText(""); // clear any old stuff

			// so that the UI can change, we need to repetitively append
			// rather than setting the text wholesale
			String[] lines = text.split("\n");

			// keep track of percentages for the updates
			double percentEach = 1.0 / lines.length;
			double currentPercent = 0.0;
			for (String line : lines) {
				this.textArea.append(line + "\n");

				// inform the status listeners of what we are doing now
				sendUpdateStatus("Updating UI: setting text", calculateReboundedPercent(
						update_start_percent, 0.98, currentPercent));
				currentPercent += percentEach;
			}
			this.textArea.setEditable(false);
		}

		// provide a little more information, just for fun
		sendUpdateStatus("Updating UI: Complete", 1.0);
	}

	/**
	 * Cells hold the GraphPointElement itself, not a copy of its number.
	 */
	private CellList createColumn(GraphPointElementList timeAxisInfo) {
		CellList result = new CellList();
		for (GraphPointElement element : timeAxisInfo) {
			result.add(new Cell(element));
		}
		return result;
	}

	public CellGrid getGrid() {
		return grid;
	}

}
