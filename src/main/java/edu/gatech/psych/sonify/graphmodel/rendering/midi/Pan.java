package edu.gatech.psych.sonify.graphmodel.rendering.midi;

/**
 * Pan position held as a minimum, maximum and fixed value from the base class, plus an active mode
 * and a polarity. A new pan starts in FixedValue mode over the full MIDI range.
 */
public class Pan extends TripleRangeRenderingPiece
{
    ///////////////////////////////////////////////////////////////////////////////
    // Serialization Constants

    private static final long serialVersionUID = 7721864847082013546L;

    ///////////////////////////////////////////////////////////////////////////////
    // Properties

    public enum Properties
    {
        /**
         * These names are the property names carried by change events. Minimum, Maximum and Fixed
         * must keep the base class spelling, since the base class fires with its own enum's
         * name().
         */
        Active,
        Polarity,
        Minimum,
        Maximum,
        Fixed
    }

    public enum Active
    {
        Mapping,
        OverTime,
        FixedValue,
        Sweep
    }

    public enum Polarity
    {
        LowLeftToHighRight,
        HighLeftToLowRight
    }

    ///////////////////////////////////////////////////////////////////////////////
    // Instance Variables

    private Active   active   = null;
    private Polarity polarity = null;

    ///////////////////////////////////////////////////////////////////////////////
    // Constructors

    /**
     * Constructs a pan instance, setting up active in type fixed-value, the
     * polarity as low-left-to-high-right, the minimum and maximum pan as the
     * MIDI range bounds, and the fixed pan as 63.
     */
    public Pan()
    {
        initialize();
    }

    /**
     * Constructs a pan instance, setting up active in type fixed-value, the
     * polarity as low-left-to-high-right, the minimum and maximum pan as the
     * MIDI range bounds, and the fixed pan as the provided value.
     * @param fixedValue
     *    The fixed pan value to place within this pan
     */
    public Pan(int fixedValue)
    {
        // initialize() runs first so the value given here replaces the default of 63.
        initialize();
        setFixed(fixedValue);
    }

    /**
     * Each setter fires only when the value differs, so this moves every property off its unset or
     * base default. The base class starts fixed at 0, which 63 replaces here.
     */
    private void initialize()
    {
        setActive(Active.FixedValue);
        setPolarity(Polarity.LowLeftToHighRight);
        setMinimum(MIDIRange.VALUE_MINIMUM);
        setMaximum(MIDIRange.VALUE_MAXIMUM);
        setFixed(63);
    }

    ///////////////////////////////////////////////////////////////////////////////
    // Properties

    /**
     * Returns the active of this pan instance.
     * @return
     * Returns the active of this pan instance, see Active.
     */
    public Active getActive()
    {
        return active;
    }

    /**
     * Sets the active of this pan instance.
     * @param active
     * The new active which is assigned to this pan instance, see Active.
     */
    public void setActive(Active active)
    {
        if(this.active == active)
        {
            return;
        }

        Active oldActive = this.active;
        this.active = active;

        if(getActive() != oldActive)
        {
            firePropertyChange(Properties.Active.name(), oldActive, getActive());
        }
    }

    /**
     * Returns the polarity active property of this pan instance.
     * @return
     * Returns the polarity of this pan instance, see Polarity.
     */
    public Polarity getPolarity()
    {
        return polarity;
    }

    /**
     * Sets the polarity active property of this pan instance.
     * @param polarity
     * The new polarity which is assigned to this pan instance, see Polarity.
     */
    public void setPolarity(Polarity polarity)
    {
        if(this.polarity == polarity)
        {
            return;
        }

        Polarity oldPolarity = this.polarity;
        this.polarity = polarity;

        if(getPolarity() != oldPolarity)
        {
            firePropertyChange(Properties.Polarity.name(), oldPolarity, getPolarity());
        }
    }

    ///////////////////////////////////////////////////////////////////////////////
    // ICopyable

    @Override
    public Pan copy(boolean withListeners)
    {
        // The copy starts from constructor defaults and then overwrites every property, so the
        // result does not depend on those defaults.
        Pan pan = new Pan();

        pan.setActive(this.getActive());
        pan.setPolarity(this.getPolarity());
        pan.setMinimum(this.getMinimum());
        pan.setMaximum(this.getMaximum());
        pan.setFixed(this.getFixed());
        pan.setPointsIdentifier(getPointsIdentifier() == null
                                ? null
                                : getPointsIdentifier().copy(withListeners));

        // Listeners are copied only after all properties are set, so they are not told about the
        // changes made while building the copy.
        if(withListeners)
        {
            this.copyPropertyChangeListenersTo(pan);
        }

        return pan;
    }
}
