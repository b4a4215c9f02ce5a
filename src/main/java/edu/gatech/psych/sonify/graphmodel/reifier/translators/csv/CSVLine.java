/*
 * Keeps the ordered entries of one CSV row and joins them into text. getLine quotes each entry and
 * puts the separator after each entry except the last one; the no-argument form and toString use a
 * comma followed by a space.
 */
package edu.gatech.psych.sonify.graphmodel.reifier.translators.csv;

import java.util.Vector;

public class CSVLine {
	public static final String COMMA_STRING = ",";
	public static final String TAB_STRING = "\t";
	
	public static final String OBJECT_MARKER = "\"";
	
	public static final String DEFAULT_DELINEATION_STRING = COMMA_STRING;
	
	public static final String SPACE = " ";
	
	Vector<CSVEntry> entries;
	
	public CSVLine() {
		initialize();
	}
	
	public CSVLine( CSVEntry... newEntries ) {
		initialize( newEntries );
	}
	
	private void initialize( CSVEntry... newEntries ) {
		entries = new Vector<CSVEntry>();
		
		for( CSVEntry entry : newEntries ) {
			addEntry( entry );
		}
		
	}
	
	public void addEntry( CSVEntry newEntry ) {
		entries.add( newEntry );
	}
	
	public void setEntryAt( CSVEntry newEntry, int index ) {
	    entries.setElementAt( newEntry, index );
	}
	
	public boolean removeEntry ( CSVEntry entry ) {
		return entries.remove( entry );
	}
	
	public void removeEntryAt ( int index ) {
		entries.removeElementAt( index );
	}
	
	public CSVEntry getEntry ( int index ) {
		return entries.get( index );
	}
	
	public int getEntryCount () {
		return entries.size();
	}
	
	public CSVEntry[] getEntries() {
		CSVEntry[] returnValue = new CSVEntry[ entries.size() ];
		return entries.toArray( returnValue );
	}
	
	public String getLine( String delineationString ) {
		String line = "";
		// The last entry is found first so the loop knows where to stop adding separators; an
		// empty line has no last entry and yields an empty string.
		CSVEntry lastEntry = getEntryCount() > 0 ? entries.get( entries.size() - 1 ) : null;
		for ( CSVEntry entry : entries ) {
			line += entry.getTextWithQuotes();
			// The test uses equals, which CSVEntry does not override, so it compares object
			// identity: entries 1 and 2 with ", " give "1", "2" in quotes, and an entry object
			// that also appears as the last one gets no separator anywhere.
			if ( !entry.equals( lastEntry ) ) {line += delineationString;}
		}
		return line;
	}
	
    public String getLine() {
        return getLine( DEFAULT_DELINEATION_STRING + SPACE );
    }
	
	public String toString() {
	    return getLine();
	}
}
