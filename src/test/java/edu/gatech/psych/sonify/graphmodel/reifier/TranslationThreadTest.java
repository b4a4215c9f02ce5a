package edu.gatech.psych.sonify.graphmodel.reifier;

import javax.swing.JPanel;

import junit.framework.TestCase;

public class TranslationThreadTest extends TestCase {

	volatile int working = 0;
	volatile int mostWorking = 0;

	/**
	 * A translation started while another runs waits for it, so the first is not cut off mid-work
	 * and the two never work at once.
	 */
	public void testNewTranslationWaitsForRunningOne() throws Exception {
		Reifier reifier = new Reifier() {
			protected void reifyGraph() {
				working++;
				mostWorking = Math.max(mostWorking, working);
				long end = System.currentTimeMillis() + 300;
				// This busy-waits for 300 ms instead of sleeping, so an interrupt cannot end the
				// run early.
				while (System.currentTimeMillis() < end) { }
				working--;
			}
			public JPanel createBasicUI() {
				return displayUI;
			}
			protected void updateUITranslationOkay() {
			}
		};
		reifier.reifyAsThreaded();
		// The second start comes about 100 ms in, while the first run is still inside its 300 ms.
		Thread.sleep(100);
		reifier.reifyAsThreaded();
		// The wait is capped at 5 seconds, so a stuck translation fails the test instead of
		// hanging it.
		long end = System.currentTimeMillis() + 5000;
		while (reifier.isTranslating() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		assertEquals(0, working);
		assertEquals(1, mostWorking);
		assertTrue(reifier.isTranslated());
	}
}
