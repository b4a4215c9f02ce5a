/*
 * Holds the volume settings of a MIDI rendering: whether volume is mapped from data or held fixed,
 * its polarity, and the minimum, maximum and fixed values kept by TripleRangeRenderingPiece. Each
 * setter stores its value and fires a property change named after the matching Properties
 * constant. A new instance is fixed and positive, spans the full MIDIRange bounds and has its
 * fixed value at the maximum; copy rebuilds those defaults and then overwrites each setting.
 */
package edu.gatech.psych.sonify.graphmodel.rendering.midi;

public class Volume extends TripleRangeRenderingPiece
{
    ///////////////////////////////////////////////////////////////////////////////
    // Serialization Constants
    
    private static final long serialVersionUID = -8204386053323580980L;

    ///////////////////////////////////////////////////////////////////////////////////////////
    // Properties
    
    public enum Properties
    {
        Active,
        Polarity,
        Minimum,
        Maximum,
        Fixed
    }
    
    public enum Active
    {
        Mapping,
        FixedValue
    }
    
    public enum Polarity
    {
        Positive,
        Negative
    }
       
    ///////////////////////////////////////////////////////////////////////////////////////////
    // Instance Variables
    
    private Active active;
    /**
     * Both fields start null, so the first sets in initialize count as changes and fire events.
     */
    private Polarity polarity;
    
    ///////////////////////////////////////////////////////////////////////////////
    // Constructors
    public Volume()
    {
    	this.initialize();
    }
    
    public Volume(int fixedValue)
    {
    	this.initialize();
    	// This runs after initialize and replaces its default fixed value of
    	// MIDIRange.VALUE_MAXIMUM; a value equal to that default fires nothing.
    	this.setFixed(fixedValue);
    }
    
    private void initialize()
    {
    	this.setActive(Active.FixedValue);
    	this.setPolarity(Polarity.Positive);
    	this.setMinimum(MIDIRange.VALUE_MINIMUM);
    	this.setMaximum(MIDIRange.VALUE_MAXIMUM);
    	this.setFixed(MIDIRange.VALUE_MAXIMUM);
    }
    
    ///////////////////////////////////////////////////////////////////////////////
    // Properties

    public Active getActive()
    {
    	return this.active;
    }
    
    public void setActive(Active newActive)
    {
    	// Enum constants are singletons, so == is a full equality test here. Null is accepted and
    	// clears the setting.
    	if(this.active == newActive)
    	{
    		return;
    	}
    	
    	Active oldActive = this.active;
    	
    	this.active = newActive;
    	
    	// After the early return this test always holds; listeners receive the old value first and
    	// the new value second.
    	if(this.getActive() != oldActive)
    	{
    		firePropertyChange(Properties.Active.name(), oldActive, this.getActive());
    	}
    }
    
    public Polarity getPolarity()
    {
    	return this.polarity;
    }
    
    public void setPolarity(Polarity newPolarity)
    {
    	if(this.polarity == newPolarity)
    	{
    		return;
    	}
    
    	Polarity oldPolarity = this.polarity;
    	
    	this.polarity = newPolarity;
    	
    	if(this.getPolarity() != oldPolarity)
    	{
    		firePropertyChange(Properties.Polarity.name(), oldPolarity, this.getPolarity());
    	}
    }
    
    ///////////////////////////////////////////////////////////////////////////////
    // ICopyable 
    
    @Override
    public Volume copy(boolean withListeners)
    {
        // The copy starts from the default settings, so each set below fires only where this
        // instance differs from those defaults.
        Volume volume = new Volume();
       
        volume.setActive(this.getActive());
        volume.setPolarity(this.getPolarity());
        volume.setFixed(this.getFixed());
        volume.setMaximum(this.getMaximum());
        volume.setMinimum(this.getMinimum());
        volume.setPointsIdentifier(this.getPointsIdentifier() == null
                                   ? null
                                   : this.getPointsIdentifier().copy(withListeners));
        
        // Listeners are copied last, so the setup events of the copy above never reach them.
        if(withListeners)
        {
            this.copyPropertyChangeListenersTo(volume);
        }
        
        return volume;
    }
    
}
