/*
 * Specializes the translator so a subclass supplies makeAbstractGraph as its translation step. The
 * abstract* and *AbstractionContainer methods only forward to the inherited machinery, so
 * threading, events and the progress display behave as for any translator.
 */
package edu.gatech.psych.sonify.graphmodel.reifier;

import javax.swing.JPanel;

public abstract class Abstractor extends Translator {	
	protected Abstractor abstractor = this;
	
	public Abstractor() {
		super();
	}
		
	public void abstractAsThreaded() {
		translateAsThreaded();
	}
	
	public void abstractAsUnthreaded() {
		translateAsUnthreaded();
	}
	
	public TranslationContainer getAbstractionContainer() {
		return getTranslationContainer();
	}
	
	public void setAbstractionContainer(TranslationContainer c) {
		setTranslationContainer(c);
	}
	
	protected abstract void makeAbstractGraph() throws Exception;
	
	protected void translate() throws Exception {
		makeAbstractGraph();
	}
	
	public void updateUITranslationOkay() {
	}
	
	/**
	 * Builds nothing itself and returns the shared main panel that holds the progress overlay.
	 */
	public JPanel createBasicUI() {
		
		return getUI();
	}

}
