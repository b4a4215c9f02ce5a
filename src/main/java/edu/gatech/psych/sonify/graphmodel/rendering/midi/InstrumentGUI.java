/*
 * Swing panel that shows a label and a drop-down of the standard instrument names for one
 * Instrument, and keeps the two in step both ways. Choosing an entry sets the instrument by name,
 * and a property change on the instrument's index moves the selection to match. Because
 * setInstrumentIndex returns early for an unchanged index, the two listeners settle after one
 * round instead of echoing each other. The main method opens the panel and changes the index twice
 * to show the second direction.
 */
package edu.gatech.psych.sonify.graphmodel.rendering.midi;

import edu.gatech.psych.sonify.graphmodel.rendering.RenderingPieceGUI;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class InstrumentGUI extends RenderingPieceGUI {
	
	/**
	 * Lets the anonymous listeners below reach this panel's fields.
	 */
	private InstrumentGUI gui = this;
	private JLabel instrumentLabel;
	private JComboBox instrumentListing;
	private Instrument instrument;
	
	public InstrumentGUI() {
		initialize( new Instrument( 0 ) );
	}
	
	public InstrumentGUI( Instrument instrument ) {
		initialize( instrument );
	}
	
	/**
	 * The instrument must be set before the listing reads it, and both widgets must exist before
	 * the layout adds them.
	 */
	private void initialize( Instrument instrument ) {
		this.instrument = instrument;
		initializeInstrumentListing();
		initializeInstrumentLabel();
		initializeInstrumentLayout();
	}
	
	private void initializeInstrumentLayout() {
		JPanel panel = getPanel();
	    panel.setLayout( new BoxLayout( panel, BoxLayout.LINE_AXIS ) );
	    panel.add( instrumentLabel );
	    panel.add( Box.createRigidArea( new Dimension( 3, 0 ) ) );
	    panel.add( instrumentListing );
	}
	
	private void initializeInstrumentLabel() {
		instrumentLabel = new JLabel( "Instrument" );
	}
	
	private void initializeInstrumentListing() {
		// Entries follow standard-list order, so a position in the combo equals the instrument
		// index.
		instrumentListing = new JComboBox( instrument.getAvailableInstrumentNames() );
		instrumentListing.setSelectedIndex( instrument.getInstrumentIndex() );
		instrumentListing.addItemListener( new ItemListener() {

			public void itemStateChanged( ItemEvent event ) {
				// Only selection events act; the DESELECTED event for the old entry is ignored.
				if ( event.getStateChange() == ItemEvent.SELECTED ) {
					Object item = event.getItem();
					if ( item instanceof String ) {
						String instrumentName = (String) item;
						gui.instrument.setInstrument( instrumentName );
					}
				}
			}	
		} );

		instrument.addPropertyChangeListener( new PropertyChangeListener() {
			public void propertyChange( PropertyChangeEvent event ) {
				if ( event.getPropertyName().equals( Instrument.Properties.InstrumentIndex.name() ) ) {
					if ( event.getSource() instanceof Instrument ) {
						Instrument instrument = (Instrument) event.getSource();
						gui.instrumentListing.setSelectedIndex( instrument.getInstrumentIndex() );
					}
				}
			}			
		});
		// The listener above takes the index from the event source, not from these old and new
		// values, and selects that index in the combo.
		instrument.firePropertyChange( Instrument.Properties.InstrumentIndex.name(), null, instrument );		
	}
	
	public static void main(String[] args) {
		JFrame frame = new JFrame( "InstrumentGUI test" );
		Instrument instrument = new Instrument( 0 );
		InstrumentGUI gui = new InstrumentGUI( instrument );
	    frame.getContentPane().add( gui.getPanel() );
	    frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
	    instrument.addPropertyChangeListener( new PropertyChangeListener() {
			public void propertyChange( PropertyChangeEvent event ) {
				System.out.println( event );
			}
	    } );
	    gui.instrumentListing.addItemListener( new ItemListener() {
	    	public void itemStateChanged( ItemEvent event ) {
	    		System.out.println( event );
	    	}
		} );
	    frame.pack();
	    frame.setVisible(true);
	    instrument.setInstrumentIndex( 2 );
	    instrument.setInstrumentIndex( 22 );
	}
	
}
