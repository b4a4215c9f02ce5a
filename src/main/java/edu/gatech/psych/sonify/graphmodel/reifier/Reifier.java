/*
 * Specializes the translator so a subclass supplies reifyGraph as its translation step. The reify*
 * and *ReificationContainer methods forward to the inherited threaded or unthreaded run and to the
 * container accessors.
 */
package edu.gatech.psych.sonify.graphmodel.reifier;

public abstract class Reifier extends Translator {
	
	protected Reifier reifier = this;
	
	public Reifier() {
		super();
	}
	
	public void reifyAsThreaded() {
		super.translateAsThreaded();
	}
	
	public void reifyAsUnthreaded() {		
		super.translateAsUnthreaded();
	}
	
	public TranslationContainer getReificationContainer() {
		return super.getTranslationContainer();
	}
	
	public void setReificationContainer(TranslationContainer c) {
		super.setTranslationContainer(c);
	}
	
	protected abstract void reifyGraph() throws Exception;
	
	/**
	 * Called from the translation thread's run, which catches and prints any exception thrown by
	 * reifyGraph.
	 */
	protected void translate() throws Exception {
		reifyGraph();
	}
}
