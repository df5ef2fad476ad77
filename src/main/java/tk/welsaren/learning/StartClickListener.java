/*
 * Forwards any click to the splash's startMainApp; the clicked view is not read.
 */
package tk.welsaren.learning;

import android.view.View;

public final class StartClickListener implements View.OnClickListener 
{
	private LA_LearningAppSplashActivity splash;

	public StartClickListener(LA_LearningAppSplashActivity splash) 
	{
		this.splash = splash;
	}

	@Override
	public void onClick(View v) 
	{
		splash.startMainApp();
	}
}
