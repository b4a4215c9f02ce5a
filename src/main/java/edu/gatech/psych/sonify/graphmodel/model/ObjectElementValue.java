/*
 * Holds an arbitrary, possibly null object as an ElementValue of type Object. Numeric reads always
 * give zero whatever the object is, even an Integer, while object reads return it directly.
 */
package edu.gatech.psych.sonify.graphmodel.model;

public class ObjectElementValue extends ElementValue {
	
	private static final long serialVersionUID = 5032798260748131534L;
	Object value;
	
	public ObjectElementValue() { super(); initialize(null); }
	public ObjectElementValue(Object value) { super(); initialize(value); }
	
	private void initialize(Object value) {
		setValue(value);
	}
	public void setValue(Object value) { this.value = value; }
	public Object getValue() { return this.value; }
	
	public Number getValueAsNumber() { return 0; }
	public Object getValueAsObject() { return this.getValue(); }
	public ElementValue.type getValueType() { return ElementValue.type.Object; }

	@Override
	public ObjectElementValue copy(boolean safe_copies) {
		// safe_copies is ignored, so a mutable wrapped object ends up shared by both values.
		return new ObjectElementValue(this.getValue());
	}

}
