/*
 * Holds the text of one CSV field and renders it wrapped in double quotes, the form in which
 * CSVLine writes every entry.
 */
package edu.gatech.psych.sonify.graphmodel.reifier.translators.csv;

public class CSVEntry {
	String text;
	
	/**
	 * The no-argument entry ends up with empty text rather than null, so getTextWithQuotes gives
	 * just two quote marks.
	 */
	public CSVEntry() {
		text = null;
		initialize( "" );
	}
	
	public CSVEntry( String text ) {
		initialize( text );
	}
	
	private void initialize( String text ) {
		setText( text );
	}
	
	public void setText( String newText ) {
		text = newText;
	}
	
	public String getText() { return text; }
	
	public String getTextWithPrefixAndPostfix( String prefixString, String postfixString ) {
	    return prefixString + getText() + postfixString;
	}
	
	public String getTextWithQuotes() {
	    return getTextWithPrefixAndPostfix( "\"", "\"" );
	}
	
	public String toString() {
	    return getTextWithQuotes();
	}
	
}
