package tk.welsaren.learning;

/**
 * One sound of a sequence: its raw resource id, which is also the matching key of the cards
 * that speak it, and its length in milliseconds.
 */
public final class Option 
{
	public Option(int weight, int duration) 
	{
		this.weight = weight;
		this.duration = duration;
	}

	private int weight;
	private int duration;

	public final int getWeight() 
	{
		return weight;
	}

	public final int getDuration() 
	{
		return duration;
	}
}
