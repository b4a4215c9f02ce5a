/*
 * Stores which line statistic a value context marks, as one of four types, and fires a
 * StatisticType property change on every set. The constructor sets MEAN through the setter, and
 * copy sets the same type on a new piece. Listeners are copied only when asked.
 */
package edu.gatech.psych.sonify.graphmodel.rendering.midi.valuecontext;

import edu.gatech.psych.sonify.graphmodel.rendering.context.ValueContextRenderingPiece;

/**
 * The statistic of a line that a value context marks. Defaults to the mean.
 */
public class Statistic extends ValueContextRenderingPiece
{
	private static final long serialVersionUID = -3512851760233476402L;

	public enum Properties
	{
		StatisticType
	}

	public enum StatisticTypes
	{
		MIN,
		MAX,
		MEAN,
		MEDIAN
	}

	private StatisticTypes statisticType = null;

	public Statistic()
	{
		// Going through the setter fires a change from null to MEAN during construction.
		setStatisticType(StatisticTypes.MEAN);
	}

	public StatisticTypes getStatisticType()
	{
		return statisticType;
	}

	public void setStatisticType(StatisticTypes statisticType)
	{
		StatisticTypes oldStatisticType = this.statisticType;
		this.statisticType = statisticType;
		firePropertyChange(Properties.StatisticType.name(), oldStatisticType, getStatisticType());
	}

	@Override
	public Statistic copy(boolean withListeners)
	{
		Statistic statistic = new Statistic();
		// Listeners are copied after this set, so its event does not reach them.
		statistic.setStatisticType(getStatisticType());
		if (withListeners)
			copyPropertyChangeListenersTo(statistic);
		return statistic;
	}
}
