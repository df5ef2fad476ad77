/*
 * Forwards a click on any view to the splash's openPreferences, for the splash given at
 * construction.
 */
package tk.welsaren.learning;

import android.view.View;

public final class PreferencesClickListener implements View.OnClickListener 
{
	private LA_LearningAppSplashActivity splash;

	public PreferencesClickListener(LA_LearningAppSplashActivity splash) 
	{
		this.splash = splash;
	}

	@Override
	public void onClick(View v) 
	{
		splash.openPreferences();
	}
}
