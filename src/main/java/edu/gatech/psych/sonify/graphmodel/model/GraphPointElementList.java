package edu.gatech.psych.sonify.graphmodel.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.Comparator;

/** A list of GraphPointElement objects, where one GraphPointElement object represents
 * a single data dimension of one GraphPoint.  The list is backed by an array
 * that doubles in size when more space is needed.  Null elements may be stored
 * in this list.
 * 
 */
public class GraphPointElementList
	extends AbstractList<GraphPointElement> 
	implements Serializable {
	
	private static final long serialVersionUID = -5785765168679042808L;
	
	/**
	 * Starts with two slots and doubles when full.
	 */
	GraphPointElement[] elements = new GraphPointElement[2];
	int element_count = 0;

	/** Creates an empty GraphPointElementList with an intial capacity of
	 * two GraphPointElement objects. */
	public GraphPointElementList()
		{ super(); }
	
	/** Creates the GraphPointElementList with a particular number of slots, but
	 * does not populate any of them.
	 * 
	 * @param initial_size the number of slots that will be available in the array
	 */
	public GraphPointElementList(int initial_size)
	{
		super();
		// The count is set to the requested size, so the list reports that many null slots at
		// once.
		this.element_count = initial_size;
		// Growth only happens once count reaches the array length, so with a count of, say, 5 this
		// doubles 2 to 4 to 8.
		while(elements.length < initial_size)
			{ increaseArrayIfNecessary(); }
	}

	/** Gets the GraphPointElement at a particular index.
	 * 
	 * @param index index of the element to retrieve
	 * @return element at index
	 */
	@Override
	public GraphPointElement get(int index) {
		throwExceptionIfIndexOutOfBounds(index);
		return elements[index];
	}
	
	/** Gets the size of this list.
	 * 
	 * @return number of slots in use in this list
	 */
	@Override
	public int size() { 
		return element_count; 
	}
	
	/** Sets a new value at the indicated position
	 * 
	 * @param index the index of the value to be replaced
	 * @param newElement the new value to be put into the list
	 * @return the old value that was in the list before
	 */
	@Override
	public GraphPointElement set(int index, GraphPointElement newElement) 
	{
		throwExceptionIfIndexOutOfBounds(index);
		// Grows before writing so that setting the slot just past the end, which the bounds check
		// allows, has room.
		increaseArrayIfNecessary();
		
		// replace the old element
		GraphPointElement oldElement = elements[index];
		elements[index] = newElement;
		
		// make sure that the occupied space is available
		if (newElement != null && index >= element_count) {
			element_count = index+1;
		}
		
		return oldElement;
	}
	
	/** Adds a new value into the list at the indicated index and shifts 
	 * other elements down one index
	 * 
	 * @param index index of the value to add
	 * @param newElement new value to be added
	 */
	@Override
	public void add(int index, GraphPointElement newElement)
	{
		GraphPointElement shiftedElement = newElement;
		// Each set returns the element it displaced, which is carried into the next slot; the loop
		// runs through index equal to the old count, so the last element lands one past the old
		// end, and the count is raised even when that element is null.
		int old_count = element_count;
		for (int i=index; i<=old_count; i++)
			{ shiftedElement = set(i, shiftedElement); }
		element_count = old_count+1;
	}
	
	/** Removes the value at the indicated position and shifts the rest up
	 * 
	 * @param index the index of the value to be removed
	 * @return removed value
	 */
	@Override
	public GraphPointElement remove(int index)
	{
		throwExceptionIfIndexOutOfBounds(index);
		GraphPointElement newElement = null;
		// Shifts from the end toward the index: each slot takes the value carried from the slot
		// after it, and the value finally displaced at the index is the one returned.
		for (int i=element_count-1; i>=index; i--)
			{ newElement = set(i, newElement); }
		
		// shift element count
		--element_count;
		
		return newElement;
	}
	
	/** Gets rid of all GraphPointElement in this list by replacing the
	 * backing array instead of setting every element to null.
	 */
	public void removeAllElements()
	{
		elements = new GraphPointElement[2];
		element_count = 0;
	}
	
	// makes sure that the indicated index is within bounds
	private void throwExceptionIfIndexOutOfBounds(int index, int min, int max) {
		if (index < min || index > max) {
			String exception_message = "index is out of bounds. ";
			exception_message += "requested index "+index;
			exception_message += ", but maximum is "+max;
			exception_message += " and minimum is "+min;
			throw new IndexOutOfBoundsException(exception_message);
		}
	}
	
	private void throwExceptionIfIndexOutOfBounds(int index) 
	{ 
		final int minimum = 0;
		// The maximum is the count itself, not count minus one, so the slot just past the end
		// passes; add and set rely on this to append.
		final int maximum = element_count;
		throwExceptionIfIndexOutOfBounds(index, minimum, maximum);
	}
	
	// increases the size of the elements array when needed
	private void increaseArrayIfNecessary() 
	{
		// Grows by one doubling at most per call, keyed to the count rather than to the index
		// being written.
		if (element_count >= elements.length)
		{
			increaseArraySize();
		}
	}
	
	private void increaseArraySize() {
		// create new array and populate it with the contents of 
		// the original array
		int newArrayLength = elements.length * 2; // multiply the array size by 2 to scale up exponentially.
		
		GraphPointElement[] newElements = new GraphPointElement[newArrayLength];
		for (int i=0; i<elements.length; i++)
		{
			newElements[i] = elements[i];
		}
		
		elements = newElements;
	}
	
	private void readObject(ObjectInputStream in) throws IOException,
			   ClassNotFoundException { 
		in.defaultReadObject();
	} 
	
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
	} 
	
	/** Gets the smallest value in this list.
	 * 
	 * @return the smallest value in this list
	 */
	public GraphPointElement min() 
	{		
		GraphPointElement element_with_smallest_value = null;
		
		// Nulls, null values and non-number values are skipped; the first element that has a value
		// is the starting minimum.
		for (GraphPointElement gpe : this)
		{
			if (gpe != null) {
				ElementValue gpe_value = gpe.getValue();
				ElementValue smallest_value = (element_with_smallest_value != null ? element_with_smallest_value.getValue() : null);
				
				if (gpe_value != null && gpe.getValueAsDouble() != null) 
				{
					if (smallest_value == null)
						{ element_with_smallest_value = gpe; }
					else if (gpe_value instanceof NumberElementValue &&
					   		 smallest_value instanceof NumberElementValue) 
					{
						Double gpe_value_as_double = gpe_value.getValueAsDouble();
						Double smallest_value_as_double = smallest_value.getValueAsDouble();
						// A number value that gives null as a double is skipped.
						if (gpe_value_as_double != null) {
							int gpe_is_smaller_than_smallest = gpe_value_as_double.compareTo(smallest_value_as_double);
							if (gpe_is_smaller_than_smallest < 0)
								{ element_with_smallest_value = gpe; }
						}
					}
				}
			}
		}
		
		return element_with_smallest_value;
	}
	
	/** Gets the largest value in this list.  Null elements sort before all others.
	 * 
	 * @return the largest value in this list
	 */
	public GraphPointElement max()
		{ return Collections.max(this, Comparator.nullsFirst(Comparator.<GraphPointElement>naturalOrder())); }
	
	/** Calculates a mean of the values in this list on the
	 * assumption that every element is a value containing a number (i.e.,
	 * an object of type NumberElementValue).
	 * 
	 * @return mean
	 */
	public Double mean() {
		Double sum = 0.0;
		int count = 0;
		for (GraphPointElement gpe : this)
		{
			if (gpe != null && gpe.getValueAsDouble() != null)
			{
				sum += gpe.getValueAsDouble();
				count++;
			}
		}
		
		// With no element that has a value, this is 0.0 / 0, giving NaN rather than null.
		return sum / count;
	}
	
	/** Calculates a median of the values in this list on the
	 * assumption that every element is a value containing a number (i.e.,
	 * an object of type NumberElementValue).  Uses Collection's sort method to sort
	 * the list, with the constraint that an element with a null value is
	 * a fundamentally smaller value than any element with a value.
	 * <p>
	 * Elements without a number are left out of the median calculation.
	 * 
	 * @return median, or null if no element has a value
	 */
	public Double median() {
		Double median = null;
		
		// shallow copy of the elements holding a number, so we can sort
		GraphPointElementList copied_element = new GraphPointElementList();
		for (GraphPointElement gpe : this) {
			if (gpe != null && gpe.getValueAsDouble() != null) {
				copied_element.add(gpe);
			}
		}
		
		// sort copied elements
		Collections.sort(copied_element);
		
		// see where the elements are
		int count = 0;
		// After the sort, elements with null values come first; this counts them so the median is
		// taken only over the rest.
		for (GraphPointElement gpe : copied_element) {
			// stop at the first element with a value
			if (gpe != null && gpe.getValue() != null) {
				break;
			}
			count++;
		}
		int start_non_null_position = count;
		count = copied_element.size()-start_non_null_position;
		
		if (count > 0) {
			if (count % 2 == 0) { // even number element count
				// halfway between the two middle positions
				double middle_position = count/2.0+start_non_null_position-0.5;
				int first_middle_position = (int) Math.ceil(middle_position);
				int second_middle_position = (int) Math.floor(middle_position);
				
				Double first_middle_value = copied_element.get(first_middle_position).getValueAsDouble();
				Double second_middle_value = copied_element.get(second_middle_position).getValueAsDouble();
				
				median = (first_middle_value + second_middle_value) / 2.0;
			} else { // odd number element count
				// Example: three values starting at position 2 give 1.5 + 2 = 3.5, which truncates
				// to position 3, the middle one.
				double middle_position = (count/2.0)+start_non_null_position;
				int int_middle_position = (int) middle_position;
				
				median = copied_element.get(int_middle_position).getValueAsDouble();
			}
		}
		
		return median;
	}
	
	/** Gets a shallow sorted copy of this list without the elements that
	 * hold no number.  If the mean of the copy is 0, no element is removed.
	 * 
	 * @return shallow sorted copy of the number elements
	 */
	public GraphPointElementList getCopyOfSortedNumberAndNotNullValues() { 
		GraphPointElementList sorted_values = getShallowSortedCopy();
		for (GraphPointElement gpe : sorted_values.getShallowCopy()) {
			boolean remove = false;
			if (gpe == null)
				{ remove = true; }
			else if (gpe.getValue() == null)
				{ remove = true; }
			else if (!(gpe.getValue() instanceof NumberElementValue))
				{ remove = true; }
			else if (gpe.getValueAsDouble() == null)
				{ remove = true; }
			
			// A removal is made only while the mean of the remaining list is not 0.0.
			if (remove && sorted_values.mean() != 0.0)
				{ sorted_values.remove(gpe); }
		}
		
		return sorted_values;
	}
	
	/** Gets a shallow sorted copy of this GraphPointElementList.  Shallow
	 * means that the actual GraphPointElement objects will point to
	 * the element in the original list.
	 * 
	 * @return shallow sorted copy
	 */
	public GraphPointElementList getShallowSortedCopy() { 
		GraphPointElementList non_null_values = this.getShallowCopy();
		
		// Null elements sort before all others.
		Collections.sort(non_null_values, Comparator.nullsFirst(Comparator.<GraphPointElement>naturalOrder()));
		
		return non_null_values;
	}
	
	/** Gets a shallow copy of this GraphPointElementList.  Shallow
	 * means that the actual GraphPointElement objects will point to
	 * the element in the original list.
	 * 
	 * @return shallow copy
	 */
	public GraphPointElementList getShallowCopy() { 
		GraphPointElementList non_null_values = new GraphPointElementList();
		
		for (GraphPointElement gpe : this) {
			// add appends with list semantics, so null entries are kept in the copy.
			non_null_values.add(gpe);
		}
		
		return non_null_values;
	}

} // end class GraphPointElementList
