/*
 * Sets the splash's canContinue flag when run and never clears it, so running it again changes
 * nothing.
 */
package tk.welsaren.learning;

/**
 * Lets the back button leave the splash once the delay has passed.
 */
public final class SplashTimerTask implements Runnable 
{
	private LA_LearningAppSplashActivity splash;

	public SplashTimerTask(LA_LearningAppSplashActivity splash) 
	{
		this.splash = splash;
	}

	@Override
	public void run() 
	{
		splash.canContinue = true;
	}
}
