/*
 * Contract an app fulfils so the shared splash can launch its lesson, show its name and build its
 * deck.
 */
package tk.welsaren.learning;

import android.content.Intent;

/**
 * What an app gives the splash: its lesson, its name and its deck.
 */
public interface LearningHost 
{
	public abstract Intent getMainIntent();

	public abstract String getAppName();

	public abstract Deck createDeck();
}
