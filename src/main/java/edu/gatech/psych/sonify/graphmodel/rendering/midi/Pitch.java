package edu.gatech.psych.sonify.graphmodel.rendering.midi;

/**
 * Pitch held as a minimum, maximum and fixed value, plus modes for active, polarity, exactness and
 * interpolation. Unlike Pan and Volume, a new pitch starts in Mapping mode over a narrower range
 * of 40 to 80.
 */
public class Pitch extends TripleRangeRenderingPiece
{
    ///////////////////////////////////////////////////////////////////////////////
    // Serialization Constants

    private static final long serialVersionUID = 4593196063480198746L;

    ///////////////////////////////////////////////////////////////////////////////
    // Properties

    public enum Properties
    {
        /**
         * Used as string property names in change events. Minimum, Maximum and Fixed must match
         * the base class names, because the base setters fire with those.
         */
        Active,
        Polarity,
        Exactness,
        Interpolation,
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

    public enum Exactness
    {
        Exact,
        Chromatic
    }

    public enum Interpolation
    {
        Interpolated,
        Flat
    }

    ///////////////////////////////////////////////////////////////////////////////
    // Instance Variables

    private Active active = null;
    private Polarity polarity = null;
    private Exactness exactness = null;
    private Interpolation interpolation = null;

    ///////////////////////////////////////////////////////////////////////////////
    // Constructors

    /**
     * Constructs a pitch instance, setting up active in a mapping state, the pitch
     * as positive, chromatic, flat, the minimum pitch as 40, the maximum pitch
     * as 80, and the fixed pitch as a middle C.
     */
    public Pitch()
    {
        initialize();
    }

    /**
     * Constructs a pitch instance, setting up active in a mapping state, the pitch
     * as positive, chromatic, flat, the minimum pitch as 40, the maximum pitch
     * as 80, and the fixed pitch as the provided value.
     * @param fixedValue
     *    The pitch value to place within this pitch.
     */
    public Pitch(int fixedValue)
    {
        // initialize() runs first so the value given here replaces the default of 60.
        initialize();
        setFixed(fixedValue);
    }

    /**
     * With the default range of 40 to 80, getRange() returns 40. Fixed is set last among the
     * defaults, so the Pitch(int) constructor can then replace it.
     */
    private void initialize()
    {
        setActive(Active.Mapping);
        setPolarity(Polarity.Positive);
        setExactness(Exactness.Chromatic);
        setInterpolation(Interpolation.Flat);
        setMinimum(40);
        setMaximum(80);
        setFixed(60);
    }

    ///////////////////////////////////////////////////////////////////////////////
    // Properties

    /**
     * Returns the active property which describes if the pitch is mapped from
     * the data or held at a fixed value when rendering notes.
     * @return
     * Returns the active property set for this pitch, see Active.
     */
    public Active getActive()
    {
        return active;
    }

    /**
     * Set the active property on this current pitch instance, where the active
     * property indicates if the pitch is mapped from the data or held at a fixed
     * value when rendering notes.
     * @param active
     * The new active value which is set on this pitch, see Active
     */
    public void setActive(Active active)
    {
        // Enum constants are singletons, so identity comparison is enough. Null is accepted and
        // stored like any other value.
        if(this.active == active)
        {
            return;
        }

        Active oldActive = this.active;
        this.active = active;

        // Always true after the early return above, since the field was just replaced with a
        // different value.
        if(getActive() != oldActive)
        {
            firePropertyChange(Properties.Active.name(), oldActive, getActive());
        }
    }

    /**
     * Returns the polarity of the pitch, where the polarity describes if the value
     * being rendered are positive frequencies or or inverted frequencyies where
     * high frequencies appearing as low and vise versa.
     * @return
     * Returns the polarity of this pitch.
     */
    public Polarity getPolarity()
    {
        return polarity;
    }

    /**
     * Sets the polarity of this pitch, where the polarity describes if the values
     * being rendered are positive frequencies, or inverted frequencies with low
     * frequencies appearing at high pitches and vise versa.
     * @param polarity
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

    /**
     * Returns the exactness of the pitch, where the exactness describes if the
     * pitch values are being rendered exactly according to the specific range
     * prescribed, or if values that are inbetween pitches will be mapped to a close
     * chromatic note.
     * @return
     * Returns the exactness property of this pitch instance.
     */
    public Exactness getExactness()
    {
        return exactness;
    }

    /**
     * Sets the exactness of this pitch, where the exactness describes if the
     * pitch's range and fixed values represent exact pitches (i.e. values which
     * are something other than pre-defined notes in a given scale), or if those values
     * are defined at specific chromatic notes between the range of values.
     * @param exactness
     */
    public void setExactness(Exactness exactness)
    {
        if(this.exactness == exactness)
        {
            return;
        }

        Exactness oldExactness = this.exactness;
        this.exactness = exactness;

        if(getExactness() != oldExactness)
        {
            firePropertyChange(Properties.Exactness.name(), oldExactness, getExactness());
        }
    }

    /**
     * Returns the interpolation property of this pitch, which describes if the
     * values are interpolated between values or placed to match nearby values.
     * @return
     * Returns the interpolation property of this pitch instance.
     */
    public Interpolation getInterpolation()
    {
        return interpolation;
    }

    /**
     * Sets the interpolation property value, which describes if the values are
     * interopolated between values or placed to match nearby values.
     * @param interpolation
     */
    public void setInterpolation(Interpolation interpolation)
    {
        if(this.interpolation == interpolation)
        {
            return;
        }

        Interpolation oldInterpolation = this.interpolation;
        this.interpolation = interpolation;

        if(getInterpolation() != oldInterpolation)
        {
            firePropertyChange(Properties.Interpolation.name(), oldInterpolation,
                               getInterpolation());
        }
    }

    ///////////////////////////////////////////////////////////////////////////////
    // ICopyable

    @Override
    public Pitch copy(boolean withListeners)
    {
        // Fixed and maximum are copied before minimum. The setters do not compare the three values
        // with each other, so any order gives the same result.
        Pitch pitch = new Pitch();

        pitch.setActive(this.getActive());
        pitch.setExactness(this.getExactness());
        pitch.setInterpolation(this.getInterpolation());
        pitch.setPolarity(this.getPolarity());
        pitch.setFixed(this.getFixed());
        pitch.setMaximum(this.getMaximum());
        pitch.setMinimum(this.getMinimum());
        pitch.setPointsIdentifier(getPointsIdentifier() == null
                                  ? null
                                  : getPointsIdentifier().copy(withListeners));

        // Listeners are copied last so the setter events above do not reach them.
        if(withListeners)
        {
            this.copyPropertyChangeListenersTo(pitch);
        }

        return pitch;
    }
}
