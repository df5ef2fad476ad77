/*
 * Immutable pair of a sound id and a duration. CardPresenter plays the sound and waits that long
 * before the next one.
 */
package tk.welsaren.learning;

/**
 * One sound of a sequence: its raw resource id, which is also the matching key of the cards
 * that speak it, and its length in milliseconds.
 */
public final class Option 
{
	public Option(int sound, int duration) 
	{
		this.sound = sound;
		this.duration = duration;
	}

	private int sound;
	private int duration;

	public final int getSound() 
	{
		return sound;
	}

	public final int getDuration() 
	{
		return duration;
	}
}
