/*
 * One-method interface through which the end of a sound sequence moves the lesson on.
 */
package tk.welsaren.learning;

/**
 * Told by CardPresenter when a sequence of sounds has ended.
 */
public interface Callback 
{
	public abstract void advance();
}
