/*
 * Turns graph points into one note duration per point, using the gaps between neighbouring
 * first-dimension values. installPoints filters and sorts the points through PointMixer, stores
 * the result and rebuilds the duration list. getNoteDurations returns the durations in the same
 * order as getGraphPoints.
 */
package edu.gatech.psych.sonify.graphmodel.utilities;

import edu.gatech.psych.sonify.graphmodel.model.GraphPointList;
import edu.gatech.psych.sonify.graphmodel.model.PointMixer;

import java.util.Vector;

public class NoteDurationManager {
	
	public NoteDurationManager(){
		
	}
	public NoteDurationManager(GraphPointList points){
		this.installPoints(points);
	}
	
	public void installPoints(GraphPointList points){
		// The filtered, sorted list replaces the argument, so duration indexes line up with the
		// stored points.
		points = PointMixer.compilePointsWithNotNullTimeAndNumbers(points);
		points = PointMixer.sortByIndex(points, 0);
		this.goodPoints = points;
		setUpDurations(points);
	}
	
	private void setUpDurations(GraphPointList points){
		// Clearing first makes each install replace earlier durations, and an empty list leaves
		// none.
		this.noteDurations.clear();
		
		if(points.size() < 1){
			return;
		}

		double averageSpread = 
			points.get(points.size()-1).getDimensionAt(0).getValueAsDouble() -
			points.get(0).getDimensionAt(0).getValueAsDouble();
		
		int divisorCount = points.size();
		// The average gap is the span divided by the number of gaps: x values 0, 1 and 3 give (3 -
		// 0) / 2 = 1.5. A single point gives 0.
		averageSpread = divisorCount > 1 ? averageSpread/(divisorCount-1) : 0.0;  
		
		setUpDurations(points, averageSpread, divisorCount);
	}
	
	private void setUpDurations(GraphPointList points, double spread, int divisorCount){
		for(int i = 0; i < points.size(); i++){
			
			double start = points.get(i).getDimensionAt(0).getValueAsDouble();
			// The last point has no successor, so it borrows the average gap: with 0, 1, 3 and a
			// spread of 1.5, its end is 4.5.
			double end =
					i < points.size() - 1 ?
					points.get(i+1).getDimensionAt(0).getValueAsDouble() :
					start + spread; 
					
			// A point whose second dimension holds no number still gets a duration, but it is
			// flagged as empty.
			boolean empty_value =
					!PointMixer.containsANumber(
					points.get(i).getDimensionAt(1).getValue());
			
			NoteDuration nd = setUpDuration(spread, start, end, empty_value, divisorCount);
			noteDurations.add(nd);
		}
	}
	
	/**
	 * Just an equation to calculate the note duration from provided time values
	 * @param spread
	 * @param start
	 * @param end
	 * @param empty_value
	 * @param divisorCount
	 * @return
	 */
	private NoteDuration setUpDuration(double spread, double start, double end, boolean empty_value, int divisorCount){
		double start_to_end = end - start;
		// With a spread of 1.5, the gap from 0 to 1 gives 1 / 1.5 ≈ 0.667 and the gap from 1 to 3
		// gives 2 / 1.5 ≈ 1.333. A zero spread gives 1.0.
		double percent = spread > 0 ? start_to_end / spread : 1.0;

		double percent_total_note_time = start_to_end / ((divisorCount-1)*spread); 
		
		// The relative length is stored as the duration and the share of the total span as the
		// percent. For 0, 1, 3, the second note's share is 2 / (2 × 1.5) ≈ 0.667.
		return new NoteDuration(percent, percent_total_note_time, empty_value);
	}
	
	public Vector<NoteDuration> getNoteDurations(){
		// Returns the internal vector itself, which the next install clears.
		return noteDurations;
	}
	public GraphPointList getGraphPoints(){
		return goodPoints;
	}
	///////////////////////////////////////
	
	private Vector<NoteDuration> noteDurations = new Vector<NoteDuration>();
	
	private GraphPointList goodPoints = null;
	
	////////////////////////////////////////
	

}
