/*
 * Runs a Translator's translate step on a new daemon thread or on the caller's, announcing
 * translate, then update if the step succeeded, then available. It registers itself as a listener
 * so is_translating follows those events, which lets a new request interrupt and join a run still
 * in progress. Listeners are called synchronously on the firing thread. In threaded mode they
 * therefore run on the worker, except for the first translate event.
 */
package edu.gatech.psych.sonify.graphmodel.reifier;

import javax.swing.event.EventListenerList;

public class TranslationThread implements Runnable, TranslationMessageListener {

	/**
	 * Set only by messageReceived. It is true from any translate or update event until an
	 * available one, including events the translator sends mid-run.
	 */
	private volatile boolean is_translating = false;
	/**
	 * Cleared at each start and set by postRun, so it is true only after a run whose translate
	 * step returned normally.
	 */
	private volatile boolean has_translated = false;
	private TranslationMessage.translation_status status = TranslationMessage.translation_status.available;
	EventListenerList listeners = new EventListenerList();
	/**
	 * Holds the latest worker. It stays null while only unthreaded runs have happened, which
	 * preRun checks.
	 */
	Thread translateThread = null;
	Translator translator = null;

	public TranslationThread(Translator translator) {
		this.translator = translator;
		addEventListener(this);
	}

	public void addEventListener(TranslationMessageListener listener) {
		listeners.add(TranslationMessageListener.class, listener);
	}

	public void removeEventListener(TranslationMessageListener listener) {
		listeners.remove(TranslationMessageListener.class, listener);
	}

	protected void fireTranslationEvent(TranslationMessage.translation_status status) {
		fireTranslationEvent(status, null, null);
	}

	protected void fireTranslationEvent(TranslationMessage.translation_status status,
			String message, Double percent) {
		fireTranslationEvent(new TranslationMessage(status, message, percent));
	}

	/**
	 * Each listener receives the same message object in turn. An exception from one listener stops
	 * delivery to the rest and propagates to the firing thread.
	 */
	protected void fireTranslationEvent(TranslationMessage message) {
		TranslationMessageListener[] listenerList = listeners
				.getListeners(TranslationMessageListener.class);
		for (TranslationMessageListener listener : listenerList) {
			listener.messageReceived(message);
		}
	}

	/**
	 * Any exception from translate is printed; update then does not fire, and available fires
	 * without the translation counting as done.
	 */
	public void run() {

		boolean translated = false;
		try {
			translator.translate();
			translated = true;
		} catch (InterruptedException e) {
			System.out.println(translator.getClass().getSimpleName()
					+ " interrupted");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Skipping update on failure means createAndUpdateUI runs only after a successful
		// translation.
		if (translated)
			updateUI();
		postRun(translated);
	}

	/**
	 * A running earlier thread is interrupted and waited for before a new run begins, so only one
	 * runs at a time.
	 */
	private void preRun() {

		if (isTranslating()) {
			if (translateThread != null) {
				translateThread.interrupt();
				try {
					translateThread.join();
				} catch (InterruptedException e) {
					// Restores the waiting thread's interrupt flag instead of dropping it; the new
					// run still goes ahead.
					Thread.currentThread().interrupt();
				}
			}
		}

		// Firing translate here, before any worker starts, sets is_translating at once, so a
		// second quick request sees the first as running.
		fireTranslationEvent(TranslationMessage.translation_status.translate);
		has_translated = false;
	}

	private void updateUI() {
		fireTranslationEvent(TranslationMessage.translation_status.update);
		translator.createAndUpdateUI();
	}

	private void postRun(boolean translated) {
		fireTranslationEvent(TranslationMessage.translation_status.available);
		has_translated = translated;
	}

	public void translateAsThreaded() {
		preRun();
		translateThread = new Thread(this);
		// A daemon worker does not keep the JVM alive once the other threads end.
		translateThread.setDaemon(true);
		translateThread.start();
	}

	public void translateAsUnthreaded() {
		preRun();
		// Runs the whole lifecycle on the caller, which blocks until available has fired.
		run();
	}

	public boolean isTranslating() {
		return is_translating;
	}

	public boolean hasTranslated() {
		return has_translated;
	}

	/**
	 * Any status other than translate or update counts as idle.
	 */
	public void messageReceived(TranslationMessage t) {
		switch (t.getTranslationStatus()) {
		case translate:
		case update:
			is_translating = true;
			break;
		case available:
		default:
			is_translating = false;
			break;
		}
	}

	public TranslationMessage.translation_status getTranslationStatus() {
		return status;
	}
}
