/*
 * Turns a CellGrid into a CSV with one line per grid row and one entry per cell, writing each cell
 * value as text.
 */
package edu.gatech.psych.sonify.graphmodel.reifier.translators.csv;

import edu.gatech.psych.sonify.graphmodel.model.GraphPointElement;
import edu.gatech.psych.sonify.graphmodel.reifier.translators.cellgrid.Cell;
import edu.gatech.psych.sonify.graphmodel.reifier.translators.cellgrid.CellGrid;
import edu.gatech.psych.sonify.graphmodel.reifier.translators.cellgrid.CellList;

public class CSVParser {
	
	private static String convertObjectToString (Object o) {
		String returnValue = null;

		// Graph point elements are written by their numeric value instead of their toString; a
		// null value, including an empty cell, gives a null entry text, which renders as null
		// inside quotes.
		if (o instanceof GraphPointElement) {
			returnValue = convertGraphPointElementToString ((GraphPointElement) o);
		} else if (o != null) {
			returnValue = o.toString();
		}

		return returnValue;
	}

	private static String convertGraphPointElementToString (GraphPointElement element) {
		Double value = element.getValueAsDouble();
		String returnString;
		// An element with no numeric value becomes an empty entry, which is how gaps appear as two
		// bare quotes in the reified CSV.
		if (value == null) {
			returnString = "";
		} else {
			returnString = value.toString();
		}
		return returnString;

	}

	/**
	 * Attempts to convert a grid into a CSV object.
	 */
	public static CSV convertGridToCSV (CellGrid grid) {
		CSV newCSV = new CSV();

		Object cellValue = null;
		for (CellList cellList : grid.getRows()) {
			CSVLine newLine = new CSVLine();
			// The line is added before it is filled; the entries still appear in the CSV because
			// the CSV holds this same line object.
			newCSV.addLine (newLine); 
			for (Cell cell : cellList.getCells()) {
				cellValue = cell != null ? cell.getValue() : null;
				String string = convertObjectToString (cellValue);
				CSVEntry newEntry = new CSVEntry (string);
				newLine.addEntry (newEntry);
			}

		}
		return newCSV;
	}

	enum Delineation {TAB, COMMA};
	enum Extensions {CSV, csv, TXT, txt};
	
}
