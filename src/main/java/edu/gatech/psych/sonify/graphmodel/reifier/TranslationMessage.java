/*
 * Holds a translation status, an optional text and an optional completion fraction, with no
 * setters; the shorter constructors fill the missing parts with null. The progress bar reads the
 * fraction as 0 to 1 and keeps its previous value when the fraction is null.
 */
package edu.gatech.psych.sonify.graphmodel.reifier;

public class TranslationMessage {
	private Double percent;
	private String message;
	private translation_status status;

	public TranslationMessage(translation_status status) {
		initialize(status);
	}

	public TranslationMessage(translation_status status, String message) {
		initialize(status, message, null);
	}

	public TranslationMessage(translation_status status, String message, Double d) {
		initialize(status, message, d);
	}

	private void initialize(translation_status status) {
		initialize(status, null, null);
	}

	private void initialize(translation_status status, String message, Double d) {
		percent = d;
		this.message = message;
		this.status = status;
	}

	public Double getPercent() {
		return percent;
	}

	public String getMessage() {
		return message;
	}

	public translation_status getTranslationStatus() {
		return status;
	}
	
	@Override
	public String toString() {
		// A null message or percent prints as "null", while a null status throws here. Example:
		// status translate, text Translating and 0.5 give the class name followed by ": translate,
		// 0.5, Translating".
		return this.getClass() + ": " + this.getTranslationStatus().toString() + ", " + this.getPercent() + ", " + this.getMessage();
	}

	/**
	 * TranslationThread and the translator's listener treat translate and update as busy, and
	 * available as idle.
	 */
	public enum translation_status {
		available, translate, update;
	}
}
