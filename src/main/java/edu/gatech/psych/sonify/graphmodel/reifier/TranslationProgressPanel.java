/*
 * Shows one TranslationProgressBar in a panel sized 640 by 480 with a faint translucent
 * background, and includes a standalone demo. main opens the panel in a frame and starts a
 * background simulator. The simulator feeds the bar an endless cycle of translate, update and
 * available messages through the event dispatch thread.
 */
package edu.gatech.psych.sonify.graphmodel.reifier;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class TranslationProgressPanel extends JPanel {
	private static final long serialVersionUID = 665828774009890355L;

	TranslationProgressPanel progressPanel = this;

	TranslationProgressBar progressBar = new TranslationProgressBar();

	public TranslationProgressPanel() {
		initialize();
	}

	private void initialize() {
		setLayout(new BorderLayout());
		add(progressBar, BorderLayout.CENTER);
		setPreferredSize(new Dimension(640, 480));
		// An alpha of 10 out of 255 leaves the panel mostly see-through.
		setBackground(new Color(0, 0, 100, 10));
	}

	public void runSimulator() {
		new Thread(new ProgressSimulator()).start();
	}

	/**
	 * Forwards on the caller's thread, unlike the simulator, which hands each message to the event
	 * dispatch thread.
	 */
	public void receiveTranslationMessage(TranslationMessage message) {
		progressBar.messageReceived(message);
	}

	public static void main(String[] args) {
		JFrame frame = new JFrame("TranslationProgressPanel test");

		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		TranslationProgressPanel progressPanel = new TranslationProgressPanel();
		frame.getContentPane().add(progressPanel);

		frame.pack();

		frame.setPreferredSize(new Dimension(640, 480));

		frame.setVisible(true);

		progressPanel.runSimulator();
	}

	/**
	 * Each cycle sends 1000 translate messages from 0.0 to 0.999, 10 ms apart, for about ten
	 * seconds. It then sends update at 1.0, pauses 1.5 seconds, sends available at 0 and pauses 5
	 * seconds. The loop never ends; the thread is not a daemon, so closing the frame with
	 * EXIT_ON_CLOSE is what stops it.
	 */
	class ProgressSimulator implements Runnable {
		public void run() {
			while(true) {
				for (int i = 0; i < TranslationProgressBar.granularity; i++) {
					// Casting the divisor to double keeps the fraction, so i = 250 gives 0.25;
					// integer division would give 0 at every step.
					sendTranslateMessage(i/(double) TranslationProgressBar.granularity);
					sleep(10);
				}
				sendUpdateMessage();
				sleep(1500);
				sendAvailableMessage();
				sleep(5000);
			}
		}

		/**
		 * An interrupt is printed and swallowed, so the loop carries on.
		 */
		private void sleep(long howLong) {
			try {
				Thread.sleep(howLong);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		private void sendTranslateMessage(double percent
				) {
			sendMessage(new TranslationMessage(TranslationMessage.translation_status.translate, "Translating", Double.valueOf(percent)));
		}

		private void sendUpdateMessage() {
			sendMessage(new TranslationMessage(TranslationMessage.translation_status.update, "Updating", Double.valueOf(1.0)));
		}

		private void sendAvailableMessage() {
			sendMessage(new TranslationMessage(TranslationMessage.translation_status.available, "Available", Double.valueOf(0)));
		}

		private void sendMessage(TranslationMessage tm) {
			// Called off the event dispatch thread, so the Swing bar is updated on it.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					progressBar.messageReceived(tm);
				}
			});
		}
	}
}
