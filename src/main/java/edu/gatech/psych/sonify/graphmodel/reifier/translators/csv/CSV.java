package edu.gatech.psych.sonify.graphmodel.reifier.translators.csv;

import edu.gatech.psych.sonify.graphmodel.utilities.Definitions;

import java.util.Vector;

public class CSV {
    /**
     * Shared newline, so CSV text and the reifier's text area use the same line ending.
     */
    public static final String NEWLINE_STRING = Definitions.NEWLINE_STRING;
    
    Vector<CSVLine> lines;
    
    public CSV( CSVLine... lines ) {
        initialize( lines );
    }
    
    private void initialize( CSVLine... l ) {
        lines = new Vector<CSVLine>();
        for (CSVLine line : l) { lines.add(line); }
    }
    
    public void addLine(CSVLine line) {
        lines.add(line);
    }
    
    public void setLineAt(CSVLine line, int i) {
        lines.setElementAt( line, i );
    }
    
    public CSVLine getLineAt( int index ) {
    	return lines.get( index );
    }
    
    public int getLineCount() {
    	return lines.size();
    }
    
    public CSVLine[] getLines() {
        CSVLine[] returnValue = new CSVLine[ lines.size() ];
        return lines.toArray( returnValue );
    }
    
    /**
     * Returns the CSV as a String with arbitrary line and entry separators.
     */
    public String getCSVAsString( String lineSeparator, String entrySeparator ) {
    	String returnValue = "";
    	// Every line, including the last, is followed by lineSeparator.
    	for (CSVLine l : lines) {
    		returnValue += l.getLine( entrySeparator );
    		returnValue += lineSeparator;
    	}
        return returnValue;
    }
    
    /**
     * Returns the CSV as a String using the default line and entry separators (line separator
     * is using the system-defined newline, and entry separator is a comma followed by a space).
     */
    public String getCSVAsString() {
    	// Entries are joined with ", ", so a line with 1 and 2 reads "1", "2".
    	return getCSVAsString( NEWLINE_STRING, ", " );
    }
    
    @Override
    public String toString() {
        return "CSV Contents" + NEWLINE_STRING + getCSVAsString();
    }
    
}
