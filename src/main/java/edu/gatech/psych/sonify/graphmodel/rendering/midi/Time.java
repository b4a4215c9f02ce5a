/*
 * Holds a rendering duration in milliseconds as a nullable Integer, and reports each replacement
 * to property-change listeners under the Time name. Instances are ordered by that value:
 * NullChecker settles the null cases before any numeric comparison, and equals reuses that
 * ordering. A copy starts from the default duration and then takes this instance's value, a copy
 * of its points identifier and, if asked, its listeners.
 */
package edu.gatech.psych.sonify.graphmodel.rendering.midi;

import edu.gatech.psych.sonify.graphmodel.utilities.NullChecker;

public class Time extends MIDIRenderingPiece
    implements Comparable<Time>
{
	///////////////////////////////////////////////////////////////////////////////
	// Serialization Constants

	private static final long serialVersionUID = 5758135781663464311L;
	
	///////////////////////////////////////////////////////////////////////////////
	// Constants
	
	public static final int   MS_IN_SEC       = 1000;
	public static final int   MS_IN_MIN       = 60000;
	/**
	 * 60,000 × 60 = 3,600,000 ms; the day constant below is 86,400,000 ms, which still fits in an
	 * int.
	 */
	public static final int   MS_IN_HOUR      = Time.MS_IN_MIN * 60;
	public static final int   MS_IN_DAY       = Time.MS_IN_HOUR * 24;
	
	public static final boolean DEFAULT_TIME_ACTIVE   = true;
	public static final int    DEFAULT_TIME           = 10000;
    public static final int    MINIMUM_TIME_SPAN_MS   = 500;
    /**
     * Six hours is 21,600,000 ms; the lower bound above is half a second.
     */
    public static final int    MAXIMUM_TIME_SPAN_MS   = 6 * Time.MS_IN_HOUR;
    
	///////////////////////////////////////////////////////////////////////////////
	// Properties
	
	public enum Properties
	{
		Time
	}
	
	///////////////////////////////////////////////////////////////////////////////
	// Instance Variables
	
	Integer time = null;
	
	///////////////////////////////////////////////////////////////////////////////
	// Constructor

	public Time()
	{
		this.initialize(DEFAULT_TIME);
	}
	
	public Time(Integer time)
	{
		this.initialize(time);
	}
	
	/**
	 * This is public, so it can also be called after construction to reset the duration through
	 * setTime, which fires a change event like any other set.
	 */
	public void initialize(Integer time)
    {
	    setTime(time);
    }

    ///////////////////////////////////////////////////////////////////////////////
	// Properties
	
	public Integer getTime()
	{
		return this.time;
	}
	
	public void setTime(Integer newTime)
	{
		if(this.time == newTime)
		{
			return;
		}
		
		Integer oldTime = this.time;
		
		this.time = newTime;
		
		if(getTime() != oldTime)
		{
			firePropertyChange(Properties.Time.name(), oldTime, getTime());
		}
	}
	/**
     * Converts the value in ms to BPM by the 4/4 rule
     * @param value Value in ms
     * @return value in BPM
     */
    public Double getTimeInBPM(Integer value)
    {
        // Worked case: with the default 10000 ms, x is 10000/60000 ≈ 0.1667, quartered to ≈
        // 0.04167, so a value of 1 returns 24.0. A null time throws NullPointerException at
        // intValue.
        Double x = Double.valueOf(this.getTime().intValue()/(double)Time.MS_IN_MIN);
        x = x/4;
        return value/x;
    }
    
    ///////////////////////////////////////////////////////////////////////////////
	// Comparable
	
    @Override
    public int compareTo(Time time)
    {
        int result = 0;

        Integer myTime = this.getTime();
        Integer theirTime = time.getTime();

        switch (NullChecker.nullCheck(myTime, theirTime))
        {
            case both:
            {
                result = 0;
                break;
            }
            case first:
            {
                result = -1;
                break;
            }
            case second:
            {
                result = 1;
                break;
            }
            // Only this case compares the two Integers numerically; the other cases fix the result
            // without unboxing either value.
            case none:
            {
                result = myTime.compareTo(theirTime);
            }
            default:
            {
            }
        }

        return result;

    }

    ///////////////////////////////////////////////////////////////////////////////
	// Overrides
    
    @Override
    public String toString()
    {
        return this.time == null ? "null" : this.time.toString();
    }
    
    @Override
    public boolean equals(Object other)
    {
        // Any object that is not a Time gives false. Two Times that both hold null compare as 0
        // and so are equal.
        return other == null || !(other instanceof Time)
               ? false
               : this.compareTo((Time)other) == 0;
    }
 
    ///////////////////////////////////////////////////////////////////////////
    // ICopyable 
    
    @Override
    public Time copy(boolean withListeners)
    {
        Time time = new Time();
        
        // An Integer cannot change, so the copy shares it; a null time is copied as null.
        time.setTime(this.getTime());
        time.setPointsIdentifier(this.getPointsIdentifier() == null
                                 ? null
                                 : this.getPointsIdentifier().copy(withListeners));
        
        // Listeners are attached only after the sets above, so the setup events of the copy never
        // reach them.
        if(withListeners)
        {
            this.copyPropertyChangeListenersTo(time);
        }
        
        return time;
    }

}
