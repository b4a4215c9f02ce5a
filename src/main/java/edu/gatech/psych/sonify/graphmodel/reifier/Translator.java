/*
 * Base for graph translations: a subclass implements translate, and the TranslationThread built
 * with each instance runs it, fires progress events and tracks whether it is running or done.
 * After a successful run the thread calls createAndUpdateUI. On first use this stacks the progress
 * panel over the display panel inside mainUI and subscribes a listener that shows the progress
 * panel while translating or updating and hides it when available. Subclasses report intermediate
 * progress through sendTranslationStatus or sendUpdateStatus.
 */
package edu.gatech.psych.sonify.graphmodel.reifier;

import javax.swing.JPanel;
import javax.swing.OverlayLayout;

public abstract class Translator extends GraphContainer{
	protected Translator translator = this;
	protected TranslationThread translationThread = new TranslationThread(this);
	protected JPanel mainUI = new JPanel();
	protected JPanel displayUI = new JPanel();
	protected TranslationProgressPanel progressUI = new TranslationProgressPanel();
	protected TranslationContainer container = null;
	TranslationListener listener = new TranslationListener();
	/**
	 * When false, updateDisplayUI returns without refreshing the display.
	 */
	boolean update_display_ui = true;
	
	public Translator() {
		
	}	
	
	protected abstract void translate() throws Exception;
	
	public void setTranslationContainer(TranslationContainer c) {
		container = c;
	}
	
	public TranslationContainer getTranslationContainer() {
		return container;
	}

	public boolean isTranslated() {
		return translationThread.hasTranslated();
	}
	
	public boolean isTranslating() {
		return translationThread.isTranslating();
	}

	public void translateAsThreaded() {
		translationThread.translateAsThreaded();	
	}
	
	public void translateAsUnthreaded() {
		translationThread.translateAsUnthreaded();
	}
	
	public TranslationMessage.translation_status getTranslationStatus() {
		return translationThread.getTranslationStatus();
	}
	
	public void addTranslationMessageListener(TranslationMessageListener l) {
		translationThread.addEventListener(l);
	}
	
	public void removeTranslationMessageListener(TranslationMessageListener l) {
		translationThread.removeEventListener(l);
	}
	
	protected void sendTranslationMessage(TranslationMessage message) {
		translationThread.fireTranslationEvent(message);
	}
	
	protected void sendTranslationStatus(String status, Double percent) {
		translationThread.fireTranslationEvent(new TranslationMessage(TranslationMessage.translation_status.translate, status, percent));
	}
	
	protected void sendUpdateStatus(String status, Double percent) {
		translationThread.fireTranslationEvent(new TranslationMessage(TranslationMessage.translation_status.update, status, percent));
	}
	
	public abstract JPanel createBasicUI();
	
	public void updateDisplayUI() {
		// Refreshes only when updates are enabled and the reported status is not translate;
		// otherwise updateUITranslationOkay is not called.
		if (isUpdatingDisplayUIWhenTranslating() == false) {
			return;
		}
		if (getTranslationStatus().equals(TranslationMessage.translation_status.translate)) {
			return;
		}
		updateUITranslationOkay();
	}
	
	protected abstract void updateUITranslationOkay();
	
	public boolean isBasicUICreated() {
		// mainUI receives its two panels on the first createAndUpdateUI, so a component count
		// above zero marks setup as done.
		if (getUI() != null && getUI().getComponentCount() > 0) {
			return true;
		}
		return false;
	}
	
	public void createAndUpdateUI() {
		// Setup runs once, so the listener is registered only once and each message reaches the
		// progress bar a single time.
		if (!isBasicUICreated()) {
			mainUI.setLayout(new OverlayLayout(mainUI));
			// Added first, the progress panel sits at index 0, which Swing paints above the
			// display panel in the overlay.
			mainUI.add(progressUI);
			mainUI.add(displayUI);
			addTranslationMessageListener(listener);
			createBasicUI();
		}
		updateDisplayUI();
	}
	
	public JPanel getUI() {
		return mainUI;
	}

	/**
	 * Maps a local 0-to-1 fraction onto the range start to end. For example, start 0.2, end 0.6
	 * and local 0.5 give 0.4*0.5+0.2 = 0.4. Values outside 0 to 1 are not clamped.
	 */
	protected double calculateReboundedPercent(double startPercent,
			double endPercent, double localPercent) {
		return (endPercent-startPercent)*localPercent + startPercent;
	}
	
	public void setUpdateDisplayUI(boolean update) {
		update_display_ui = update;
	}
	
	public boolean isUpdatingDisplayUIWhenTranslating() {
		return update_display_ui;
	}
	
	/**
	 * Changes the bar directly, with no translation message involved.
	 */
	public void setProgressIndeterminate(boolean indeterminate) {
		progressUI.progressBar.setIndeterminate(indeterminate);
	}
	
	public boolean isProgressIndeterminate() {
		return progressUI.progressBar.isIndeterminate();
	}
	
	public void setProgressBarText(String text) {
		// The next message the bar receives replaces this text with its own percent label.
		progressUI.progressBar.setString(text);
	}

	class TranslationListener implements TranslationMessageListener {

		/**
		 * Forwards first, so the bar shows the new value before visibility changes. This runs on
		 * whichever thread fired the message.
		 */
		public void messageReceived(TranslationMessage message) {
			translator.progressUI.receiveTranslationMessage(message);
			switch (message.getTranslationStatus()) {
			case translate:
			case update:
				translator.progressUI.setVisible(true);
				break;
			case available:
				translator.progressUI.setVisible(false);
				break;
			default:
				// Do nothing.
			}
		}

	}
	
	
}
