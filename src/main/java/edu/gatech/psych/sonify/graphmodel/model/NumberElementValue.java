/*
 * Holds a possibly null Number as an ElementValue of type Number. The value is given back
 * unchanged, or converted to Double or Integer, and a null value stays null through every accessor
 * instead of failing.
 */
package edu.gatech.psych.sonify.graphmodel.model;

public class NumberElementValue extends ElementValue {
	
	private static final long serialVersionUID = -2269824698253615256L;
	
	Number value = null;
	
	public NumberElementValue() { super(); initialize(null); }
	public NumberElementValue(Number number_value) { super(); initialize(number_value); }
	
	private void initialize(Number number_value) {
		setValue(number_value);
	}
	
	public ElementValue.type getValueType() { return ElementValue.type.Number; }
	public void setValue(Number value) { this.value = value; }
	public Number getValue() { return this.value; }

	public Number getValueAsNumber() { return this.getValue(); }
	public Double getValueAsDouble() { 
		Double d = null;
		if(this.getValue()!=null) d = this.getValueAsNumber().doubleValue(); 
		return d;
	}
	public Integer getValueAsInteger() {
		Integer i = null;
		// intValue truncates toward zero for a Double, so 3.7 gives 3 and -3.7 gives -3.
		if(this.getValue()!=null) i = this.getValueAsNumber().intValue();
		return i;
	}
	public Object getValueAsObject() { return this.getValue(); }
	
	@Override
	public NumberElementValue copy(boolean safe_copies) {
		// The copy refers to the same Number object whatever safe_copies says.
		return new NumberElementValue(getValue());
	}
}
