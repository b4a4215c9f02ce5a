/*
 * Names one dimension of a graph point either by a text label or by an integer index, and the
 * choice can be made only once. Each constructor and each setter funnels into initialize, which
 * stores the type, label and index, fires a property change for each field whose reference
 * changed, and then marks the identifier as initialized. After that, every later attempt to set it
 * is refused with AlreadyInitializedException. The no-argument constructor leaves the identifier
 * uninitialized, so it can still receive one label or index later.
 */
package edu.gatech.psych.sonify.graphmodel.model;

import edu.gatech.psych.sonify.graphmodel.utilities.EqualCheck;

public class Identifier
	extends GraphObject {
	
	/**
	 * Checked exception that initialize raises when a second label or index is set. The
	 * constructors catch it and only print it, while setLabel and setIndex pass it on to the
	 * caller.
	 */
	class AlreadyInitializedException extends Exception {
		private static final long serialVersionUID = 8614120375167148304L;
		
		public AlreadyInitializedException()
			{ super(); }
		public AlreadyInitializedException(String message)
			{ super(message); }
		public AlreadyInitializedException(String message, Throwable cause)
			{ super(message, cause); }
		public AlreadyInitializedException(Throwable cause)
			{ super(cause); }
	}

	private static final long serialVersionUID = -1095606476073698772L;
		
	public enum Properties { TypeChanged,
			LabelChanged,
			IndexChanged
		}
	
	public enum Type {	Label,
						Index
					}
	
	private static String DEFAULT_MESSAGE = "This identifier is already initialized";
	
	private Type type = null;
	private String label = null;
	private Integer index = null;
	
	/**
	 * Becomes true after the first call to initialize with a non-null type, and never goes back to
	 * false.
	 */
	boolean initialized = false;
	
	public Identifier() { 
		initializeAndCatchExceptions(null, null, null);
	}
	
	public Identifier(String label) 
		{ initializeAndCatchExceptions(Type.Label, label, null); }
	
	public Identifier(Integer index)
		{ initializeAndCatchExceptions(Type.Index, null, index); }
	
	/**
	 * Lets the constructors call initialize without declaring the checked exception. On a fresh
	 * object the flag is still false, so the catch block cannot be reached from here.
	 */
	private void initializeAndCatchExceptions(Type type,
									   String label,
									   Integer index)
	{
		try {
			initialize(type, label, index);
		} catch (AlreadyInitializedException e) {
			e.printStackTrace();
		} 
	}
	
	// sets the identifier once; a null type leaves it uninitialized
	private void initialize(Type type,
						    String label, 
						    Integer index) throws AlreadyInitializedException
	{
		// A null type comes only from the no-argument constructor. It returns early without
		// setting the flag, so setLabel or setIndex can still initialize the object afterwards.
		if (type == null) { return; }
		
		if (isInitialized() == false) {			
			// These checks compare references, not contents. For new Identifier("x") on a fresh
			// object, TypeChanged and LabelChanged fire but IndexChanged does not, because null
			// equals null.
			if (this.type != type) {
				Type oldType = getType();
				this.type = type;
				firePropertyChange(Properties.TypeChanged.name(), oldType, getType());
			}
			
			if (this.label != label) {
				String oldLabel = getLabel();
				this.label = label;
				firePropertyChange(Properties.LabelChanged.name(), oldLabel, getLabel());
			}
				
			if (this.index != index) {
				Integer oldIndex = getIndex();
				this.index = index;
				firePropertyChange(Properties.IndexChanged.name(), oldIndex, getIndex());
			}
			
			initialized = true;
		}
		else { throw new AlreadyInitializedException(DEFAULT_MESSAGE); }
	}
	
	public boolean isInitialized() { return initialized; }
	
	public Type getType() { return type; }
	/**
	 * Calling this or isIndexType on an uninitialized identifier dereferences a null type.
	 */
	public boolean isLabelType() { return type.equals(Type.Label); }
	public boolean isIndexType() { return type.equals(Type.Index); }
			
	public String getLabel() { return label; }
	
	/**
	 * This succeeds only on an identifier built with no arguments that has not yet been set.
	 * Otherwise the exception propagates to the caller.
	 */
	public void setLabel(String label) throws Exception
		{ initialize(Type.Label, label, null); }
	
	public Integer getIndex() { return index; }
	
	public void setIndex(Integer index) throws Exception
		{ initialize(Type.Index, null, index); }
	
	@Override
	public Identifier copy(boolean copy_listeners) {
		Type thisType = this.getType();
		
		// An uninitialized source yields another uninitialized identifier. Otherwise the copy is
		// rebuilt through the matching constructor, so the original's listeners are not attached
		// to it.
		if (thisType == null) return new Identifier();
		
		String thisLabel = this.getLabel() != null ? new String(this.getLabel()) : null;
		Integer thisIndex = this.getIndex() != null ? new Integer(this.getIndex()) : null;
		
		Identifier newIdentifier = null;
		
		switch(thisType) {
		case Label:
			newIdentifier = new Identifier(thisLabel);
			break;
		case Index:
			newIdentifier = new Identifier(thisIndex);
			break;
		}
		
		return newIdentifier;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		boolean result = false;
		
		if (obj instanceof Identifier) {
			Identifier otherIdentifier = (Identifier) obj;
			
			Boolean equalCheck = EqualCheck.equalCheck(this, otherIdentifier);
			if (equalCheck != null) { result = equalCheck; }
			else {
				equalCheck = EqualCheck.equalCheck(this.getLabel(), otherIdentifier.getLabel());
				boolean labelsAreEqual = (equalCheck == null ? 
						getLabel().equals(otherIdentifier.getLabel())
						: equalCheck);
				
				equalCheck = EqualCheck.equalCheck(this.getIndex(), otherIdentifier.getIndex());
				boolean indexAreEqual = (equalCheck == null ? 
						getIndex().equals(otherIdentifier.getIndex())
						: equalCheck);
				
				equalCheck = EqualCheck.equalCheck(this.getType(), otherIdentifier.getType());
				boolean typesAreEqual = (equalCheck == null ?
						getType().equals(otherIdentifier.getType())
						: equalCheck);
				
				// Only the result of the type check decides this branch. An index identifier
				// compares type and index and ignores the label, while a label identifier compares
				// type and label.
				if (equalCheck == null) {
					if (type.equals(Type.Index))
						{ result = (typesAreEqual && indexAreEqual); }
					else // otherwise the labels are compared
						{ result = (typesAreEqual && labelsAreEqual); }
				}
				else
					{ result = equalCheck; }
			}
		}
		else { result = false; }
		
		return result;
	}

}
