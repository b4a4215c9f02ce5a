package edu.gatech.psych.sonify.graphmodel.rendering.midi;

/**
 * Abstract base class for all MIDI Rendering pieces which deal with three
 * storage ranges (i.e. minimum, maximum, and fixed)
 */
public abstract class TripleRangeRenderingPiece extends MIDIRenderingPiece
{
    ///////////////////////////////////////////////////////////////////////////////
    // Serialization Constants
    
    private static final long serialVersionUID = 1521602691178895234L;
    
    ///////////////////////////////////////////////////////////////////////////////
    // Properties
    
    public enum Properties
    {
        /**
         * Listeners receive these names. Subclasses declare constants of the same spelling in
         * their own Properties enums.
         */
        Minimum,
        Maximum,
        Fixed
    }
    
    ///////////////////////////////////////////////////////////////////////////////
    // Instance Variables
    
    private MIDIRange minimum = new MIDIRange(MIDIRange.VALUE_MINIMUM);
    private MIDIRange maximum = new MIDIRange(MIDIRange.VALUE_MAXIMUM);
    /**
     * Fixed starts at 0 here, and each subclass sets its own default in its constructor.
     */
    private MIDIRange fixed = new MIDIRange(0);
        
    ///////////////////////////////////////////////////////////////////////////////
    // Range Values 
    
    /**
     * Returns the minimum value of the range.
     * @return
     *    Returns the minimum value of this range.
     */
    public int getMinimum()
    {
        return this.minimum.getValue();
    }
    
    /**
     * Sets the minimum range value which indicates the lower bound of the range.
     * @param minimumRangeValue
     */
    public void setMinimum(int minimumRangeValue)
    {
        if(this.getMinimum() == minimumRangeValue)
        {
            return;
        }
        
        // The old value is read before setValue, and the event carries the value read back from
        // the range afterwards. This way listeners see what the range actually holds.
        int oldMinimumRangeValue = this.getMinimum();
        
        this.minimum.setValue(minimumRangeValue);
        
        if(this.getMinimum() != oldMinimumRangeValue)
        {
            firePropertyChange(Properties.Minimum.name(), 
                               oldMinimumRangeValue,
                               this.getMinimum());
        }
    }
    
    /**
     * Returns the maximum value of this range
     * @return
     *    Returns the maximum value of this range.
     */
    public int getMaximum()
    {
        return this.maximum.getValue();
    }
    
    /**
     * Sets the maximum range value, which indicates the upper bound of the
     * range.
     * @param maximumRangeValue
     */
    public void setMaximum(int maximumRangeValue)
    {
        if(this.getMaximum() == maximumRangeValue)
        {
            return;
        }
        
        int oldMaximumRangeValue = this.getMaximum();
        
        this.maximum.setValue(maximumRangeValue);
        
        if(this.getMaximum() != oldMaximumRangeValue)
        {
            firePropertyChange(Properties.Maximum.name(), 
                               oldMaximumRangeValue, 
                               this.getMaximum());
        }
    }
    
    /**
     * Returns the fixed value of this range, which specifies what exact value
     * the rendering piece should be rendered as.
     * @return
     *    Returns the fixed range value of this range.
     */
    public int getFixed()
    {
        return this.fixed.getValue();
    }
    
    /**
     * Sets the fixed range value which indicates the exact value of the range to
     * be drawn when the range is drawn.
     * @param fixedRangeValue
     */
    public void setFixed(int fixedRangeValue)
    {
        if(this.getFixed() == fixedRangeValue)
        {
            return;
        }
        
        int oldFixedRangeValue = this.getFixed();
        
        this.fixed.setValue(fixedRangeValue);
        
        if(this.getFixed() != oldFixedRangeValue)
        {
            firePropertyChange(Properties.Fixed.name(),
                               oldFixedRangeValue,
                               this.getFixed());
        }
    }

    /**
     * Returns the range of possible values, i.e. the difference between the
     * minimum and the maximum.
     * @return
     *    Returns the range of possible values.
     */
    public int getRange()
    {
        // Nothing here keeps minimum below maximum, so the result can be zero or negative. For the
        // Pitch defaults, 80 − 40 = 40.
        return this.maximum.getValue() - this.minimum.getValue();
    }
    
}
