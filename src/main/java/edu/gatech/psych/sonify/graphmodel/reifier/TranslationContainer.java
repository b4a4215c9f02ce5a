/*
 * Wraps one translation result of any type, which may be absent. Both constructors go through
 * setTranslation, and the no-argument constructor leaves the result null.
 */
package edu.gatech.psych.sonify.graphmodel.reifier;

public class TranslationContainer {
	Object translation = null;

	public TranslationContainer() {
		initialize(null);
	}

	public TranslationContainer(Object o) {
		initialize(o);
	}

	private void initialize(Object o) {
		setTranslation(o);
	}

	public boolean isTranslationSet() {
		if (translation == null) {
			return false;
		} else {
			return true;
		}
	}

	public void setTranslation(Object translation) {
		this.translation = translation;
	}

	public Object getTranslation() {
		return translation;
	}

	/**
	 * Needs a set translation: on null, the getClass call throws NullPointerException.
	 */
	public Class<? extends Object> getTranslationClass() {
		return translation.getClass();
	}
}
