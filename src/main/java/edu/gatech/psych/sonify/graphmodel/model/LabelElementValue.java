/*
 * Wraps a possibly null label string as an ElementValue of type Label. Read as a number it is
 * always zero, and read as an object it is the string itself.
 */
package edu.gatech.psych.sonify.graphmodel.model;

/**
 * ElementValue containing a graph label.
 * 
 * 
 */
public class LabelElementValue extends ElementValue {
	
	private static final long serialVersionUID = 3914765577070427298L;
	String label = null;
	
	public LabelElementValue() { super(); initialize(null); }
	public LabelElementValue(String label_value) { super(); initialize(label_value); }
	private void initialize(String label_value) {
		setValue(label_value);
	}
	
	public ElementValue.type getValueType() { return ElementValue.type.Label; }

	public String getValue() { return label; }
	public void setValue(String label_value) { this.label = label_value; }
	
	public Number getValueAsNumber() { return 0; }
	public Object getValueAsObject() { return getValue(); }

	@Override
	public LabelElementValue copy(boolean safe_copies) {
		// safe_copies is not consulted; the copy holds the same String reference.
		return new LabelElementValue(getValue());
	}

}
