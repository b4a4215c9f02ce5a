package edu.gatech.psych.sonify.graphmodel.reifier.translators.jfuguepattern;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.sound.midi.Sequencer;
import javax.swing.AbstractButton;

import org.jfugue.Pattern;

/**
 * Carries out a PlayToolBar's play, stop, pause, loop and hold commands on a JFuguePlayer, and
 * mirrors the toggle states back onto the toolbar.
 */
public class AudioStateHandler implements ActionListener
{
	PlayToolBar toolBar = null;
	JFuguePlayer player = null;
	/** The pattern that play plays */
	Pattern pattern = null;
	/** The newest pattern handed in, taken up when hold is released */
	Pattern newestPattern = null;
	boolean paused = false;
	boolean looping = false;
	boolean holding = false;

	public void setToolBar(PlayToolBar toolBar)
	{
		this.toolBar = toolBar;
	}

	/**
	 * Hands in a newly reified pattern; while hold is on, the one being played is kept.
	 */
	public void setPattern(Pattern pattern)
	{
		newestPattern = pattern;
		if (!holding)
		{
			this.pattern = pattern;
		}
	}

	public void actionPerformed(ActionEvent e)
	{
		String command = e.getActionCommand();
		// Only a button source can be selected; any other source counts as off.
		boolean selected = e.getSource() instanceof AbstractButton
				&& ((AbstractButton) e.getSource()).isSelected();
		if (command.equals("play"))
		{
			play();
		}
		else if (command.equals("stop"))
		{
			stop();
		}
		else if (command.equals("pause"))
		{
			setPaused(selected);
		}
		else if (command.equals("loop"))
		{
			setLooping(selected);
		}
		else if (command.equals("hold"))
		{
			setHolding(selected);
		}
	}

	/**
	 * Plays the pattern from the start on a new player, ending any playback under way.
	 */
	private void play()
	{
		if (pattern == null)
		{
			return;
		}
		// The running player is stopped first so two never sound at once; this also releases a
		// pause.
		stop();
		player = new JFuguePlayer();
		// A loop state set before play carries over to each new player.
		player.sequencer.setLoopCount(looping ? Sequencer.LOOP_CONTINUOUSLY : 0);
		if (toolBar != null)
		{
			player.addMusicPositionListener(toolBar);
		}
		player.play(pattern);
	}

	/**
	 * Stops and rewinds; a pause is released.
	 */
	private void stop()
	{
		if (player != null)
		{
			player.stop();
		}
		mirror("pause", paused = false);
	}

	private void setPaused(boolean pause)
	{
		if (player != null && player.isPlaying())
		{
			if (pause)
			{
				player.pause();
			}
			else
			{
				player.resume();
			}
		}
		else
		{
			// Pausing with nothing playing is refused, and mirror turns the toolbar's pause button
			// back off.
			pause = false;
		}
		mirror("pause", paused = pause);
	}

	private void setLooping(boolean loop)
	{
		looping = loop;
		if (player != null)
		{
			player.sequencer.setLoopCount(loop ? Sequencer.LOOP_CONTINUOUSLY : 0);
		}
		mirror("loop", loop);
	}

	private void setHolding(boolean hold)
	{
		holding = hold;
		if (!hold)
		{
			// Releasing hold takes up the newest pattern; with none handed in it is null and play
			// does nothing.
			pattern = newestPattern;
		}
		mirror("hold", hold);
	}

	private void mirror(String command, boolean selected)
	{
		if (toolBar != null)
		{
			toolBar.propagateSelection(command, selected);
		}
	}
}
