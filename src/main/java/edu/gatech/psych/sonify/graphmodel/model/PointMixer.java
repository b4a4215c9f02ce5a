/*
 * Static helpers that build new GraphPointLists from a given one without changing it. They either
 * make a copy sorted by one dimension, or keep a subset chosen by whether the first dimension
 * (named time in the code) or every dimension holds a value, and whether those values are numbers.
 * Each public filter passes a fixed flag pair to one of two private routines, which keep kept
 * points in input order.
 */
package edu.gatech.psych.sonify.graphmodel.model;

import java.util.Collections;

public class PointMixer {
	
	/**
	 * References are copied into a fresh list before sorting, so the caller's list keeps its
	 * order; the ordering comes from GraphPointComparator with the given index.
	 */
	public static GraphPointList sortByIndex(GraphPointList points, int index) {
		GraphPointList list = new GraphPointList();
		for (GraphPoint point : points) { list.add(point); }
		Collections.sort(list, new GraphPointComparator(index));
		return list;
	}
	
	public static GraphPointList compilePointsWithNotNullTime(GraphPointList points) {
		return compilePointsWithTime(points, false, false);
	}
	
	public static GraphPointList compilePointsWithNullTime(GraphPointList points) {
		return compilePointsWithTime(points, true, false);
	}
	
	public static GraphPointList compilePointsWithNotNullTimeAndNumbers(GraphPointList points) {
		return compilePointsWithTime(points, false, true);
	}
	
	private static GraphPointList compilePointsWithTime
			(GraphPointList points, boolean include_points_with_null_time, boolean include_only_points_with_number_times) {
		
		GraphPointList list = new GraphPointList();
		
		// A null point, or one with no dimensions, keeps null_value true and so counts as having a
		// null time.
		for (GraphPoint point : points.points) {
			
			boolean null_value = true;
			boolean contains_number = false;
			
			if(point!=null && point.getDimensionCount()>0) {
				GraphPointElement time = point.getDimensionAt(0);
				// Time counts as null when the element, its ElementValue, or the wrapped object is
				// null, so a NumberElementValue holding null counts as null.
				null_value = (!(time!=null && time.getValue()!=null && (time.getValue().getValueAsObject()!=null)));
				if(!null_value && containsANumber(time.getValue())) contains_number = true;
			}
			
			boolean include = false;
			// Flags (true, x) keep only null-time points; (false, false) keep every non-null time;
			// (false, true) also demand a NumberElementValue, so a time holding Label "a" is
			// dropped.
			if(include_points_with_null_time && null_value) include = true;
			else if(!include_points_with_null_time && !null_value) {
				
				if(include_only_points_with_number_times && contains_number) 
					include = true;
				else if(!include_only_points_with_number_times) include = true;
			}
			
			if(include) list.add(point);
		}
		return list;
	}
	
	
	
	
	public static GraphPointList compilePointsWithNotNullElements(GraphPointList points) {
		return compilePointsWithElements(points, false, false);
	}
	
	public static GraphPointList compilePointsWithNullElements(GraphPointList points) {
		return compilePointsWithElements(points, true, false);
	}
	
	public static GraphPointList compilePointsWithNotNullElementsAndNumbers(GraphPointList points) {
		return compilePointsWithElements(points, false, true);
	}
	
	private static GraphPointList compilePointsWithElements
			(GraphPointList points, boolean include_points_with_null_elements, boolean include_only_points_with_number_elements) {
		
		GraphPointList list = new GraphPointList();
		
		
		for (GraphPoint point : points) {
			
			// Starts as no nulls and all numbers: any null element sets null_value, any non-null
			// non-number clears contains_number, so a point with zero dimensions passes every
			// non-null filter.
			boolean null_value = false;
			boolean contains_number = true;
			
			if(point.getDimensionCount()>0) {
				for (GraphPointElement element : point.getDimensions()) {
					if((!(element!=null && element.getValue()!=null && (element.getValue().getValueAsObject()!=null)))) null_value = true;
					else {
						// Example: dimensions [Number 1, Label "a"] give null_value false and
						// contains_number false, so the point is kept without the number
						// requirement and dropped with it.
						if(!containsANumber(element.getValue())) contains_number = false;
					}
				}
			}
			
			boolean include = false;
			if(include_points_with_null_elements && null_value) include = true;
			else if(!include_points_with_null_elements && !null_value) {
				
				if(include_only_points_with_number_elements && contains_number) 
					include = true;
				else if(!include_only_points_with_number_elements) include = true;
			}
			
			if(include) list.add(point);
		}
		return list;
	}
	
	
	/**
	 * True only for a NumberElementValue whose Number is non-null; label and object values never
	 * count, even an object wrapping an Integer.
	 */
	public static boolean containsANumber(ElementValue value) {
		boolean contains_number = false;
		if(value!=null && value instanceof NumberElementValue) {
			NumberElementValue numberValue = (NumberElementValue)value;
			if(numberValue.getValueAsNumber()!=null) contains_number = true;
		}
		return contains_number;
	}
	
}
