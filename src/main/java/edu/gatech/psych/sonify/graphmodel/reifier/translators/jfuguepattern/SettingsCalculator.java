package edu.gatech.psych.sonify.graphmodel.reifier.translators.jfuguepattern;

import edu.gatech.psych.sonify.graphmodel.model.GraphPointElement;
import edu.gatech.psych.sonify.graphmodel.model.GraphPointElementList;
import edu.gatech.psych.sonify.graphmodel.rendering.midi.TripleRangeRenderingPiece;
import edu.gatech.psych.sonify.graphmodel.utilities.NullChecker;

/**
 * Turns graph values into per-point MIDI parameter bytes scaled into a rendering's
 * minimum..maximum range.
 */
public class SettingsCalculator
{  
  public static byte[] calculateMapping(GraphPointElementList graphPoints, 
  																			TripleRangeRenderingPiece rendering,
  																			byte defaultValue,
  																			boolean invert,
  																			int defaultLength)
  {
  	// With no points, a list of defaultLength copies of the default is returned.
  	if (graphPoints == null)
  	{
  		return calculateFixed(defaultValue, defaultLength);
  	}
  	
  	// Else, we proceed as normal.
  	byte[] results = new byte[graphPoints.size()];
  	
  	// Get the max and the min.
  	if (graphPoints.min() != null && graphPoints.max() != null)
  	{
  		Double min = graphPoints.min().getValueAsDouble();
  		Double max = graphPoints.max().getValueAsDouble();

  		if (NullChecker.areBothNotNull(min, max))
  		{
  			// Keep track of the current byte.
  			byte current = 0;

  			/**
  			 * This method creates an array of bytes with this rule:
  			 * byteValue >= rendering.getMinimum()
  			 * byteValue <= rendering.getMaximum()
  			 */
  			for (int i = 0; i < graphPoints.size(); i++)
  			{
  				GraphPointElement currentPiece = graphPoints.get(i);
  				Double valAsD = null;
  				// Missing elements leave their slot at zero.
  				if (currentPiece != null)
  				{
  					if ((valAsD = currentPiece.getValueAsDouble()) != null)
  					{
  						// First compute the appropriate byte value.
  						current = (byte) (
  								GraphParser.getRatio(valAsD,
  										min,
  										max, invert) * rendering.getRange() +
  										rendering.getMinimum());

  						// Recall that we represent 255 in 8 bits using [-1, -127].
  						if (current < 0)
  						{
  							current = 127;
  						}

  						results[i] = current;
  					}
  					else
  					{
  						// Points present but without a numeric value take the default instead of a
  						// scaled value.
  						results[i] = defaultValue;
  					}
  				}
  			}	
  		}
  		else
  		{
  			// If we can't use the type of mapping described here then we simply
  			// calculate the fixed values.
  			results = calculateFixed(defaultValue, graphPoints.size());
  		}
  	}

  	return results;
  }
  
  /**
   * Same as calculateMapping, except values are scaled against the caller's global bounds rather
   * than this list's own min and max, so several lists share one scale.
   */
  public static byte[] calculateGlobalMapping(GraphPointElementList graphPoints, 
  																			TripleRangeRenderingPiece rendering,
  																			byte defaultValue,
  																			boolean invert,
  																			int defaultLength,
  																			double globalMax,
  																			double globalMin)
  {
  	if (graphPoints == null)
  	{
  		return calculateFixed(defaultValue, defaultLength);
  	}

  	// Else, we proceed as normal.
  	byte[] results = new byte[graphPoints.size()];

  	// Get the max and the min.
  	if (graphPoints.min() != null && graphPoints.max() != null)
  	{
  		Double min = globalMin;
  		Double max = globalMax;

  		if (NullChecker.areBothNotNull(min, max))
  		{
  			// Keep track of the current byte.
  			byte current = 0;

  			/**
  			 * This method creates an array of bytes with this rule:
  			 * byteValue >= rendering.getMinimum()
  			 * byteValue <= rendering.getMaximum()
  			 */
  			for (int i = 0; i < graphPoints.size(); i++)
  			{
  				GraphPointElement currentPiece = graphPoints.get(i);
  				Double valAsD = null;
  				// Missing elements leave their slot at zero.
  				if (currentPiece != null)
  				{
  					if ((valAsD = currentPiece.getValueAsDouble()) != null)
  					{
  						// First compute the appropriate byte value.
  						current = (byte) (
  								GraphParser.getRatio(valAsD,
  										min,
  										max, invert) * rendering.getRange() +
  										rendering.getMinimum());

  						// Recall that we represent 255 in 8 bits using [-1, -127].
  						if (current < 0)
  						{
  							current = 127;
  						}

  						results[i] = current;
  					}
  					else
  					{
  						results[i] = defaultValue;
  					}
  				}
  			}	
  		}
  		else
  		{
  			// If we can't use the type of mapping described here then we simply
  			// calculate the fixed values.
  			results = calculateFixed(defaultValue, graphPoints.size());
  		}
  	}

  	return results;
  }
  
  /**
   * Negative lengths yield an empty array rather than an exception.
   */
  public static byte[] calculateFixed(byte defaultValue, int length)
  {
  	byte[] results = null;
  	
  	if (length < 0)
  	{
  		results = new byte[0];
  	}
  	else
  	{
  		// Make the new array of that length.
  		results = new byte[length];
  		
  		// Set them all to the default value.
  		for (int i = 0; i < length; i++)
  		{
  			results[i] = defaultValue;
  		}
  	}
  	
  	return results;
  }
  
  /**
   * Produces a ramp over num steps from min towards max + min; the first and last steps sit at the
   * two ends, reversed when inverted.
   */
  public static byte[] calculateOverTime(int max, int min, boolean inverted, int num)
  {
  	// Create the array of cells for every point.
  	byte[] overTime = new byte[num];

  	for (int i = 0; i < num; i++)
  	{
  		overTime[i] =  
  			(byte) (GraphParser.getRatio(i, 
  					0.0, num - 1.0, inverted) * max + min);
  	}

  	return overTime;
  }
}
