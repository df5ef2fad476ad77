/*
 * Shows the splash screen with the app name, an animation and Start and Preferences buttons, and
 * posts a SplashTimerTask after four seconds. Back is ignored until canContinue is true.
 * openPreferences builds a deck only to pass its card values and labels to the preferences screen
 * as two joined strings.
 */
package tk.welsaren.learning;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import tk.welsaren.resources.AnimationIds;
import tk.welsaren.resources.LayoutIds;
import tk.welsaren.resources.ViewIds;

public abstract class LA_LearningAppSplashActivity extends
		Activity implements LearningHost 
{
	private final int delayMillis = 4000;
	boolean canContinue = false;

	/**
	 * Puts the literal separator between items only; {"a","b"} gives "aWALDFEEb" and an empty
	 * array gives an empty string.
	 */
	private static String joinWithSeparator(CharSequence[] str) 
	{
		String ret = "";
		for (CharSequence s : str) {
			if (ret.length() == 0) {
				ret = ret + s;
			} else {
				ret = ret + "WALDFEE" + s;
			}
		}
		return ret;
	}
	
    @Override
    public void onBackPressed() 
    {
        if (canContinue) 
        {
            super.onBackPressed();
        }
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
    	                     WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(LayoutIds.splash);

		((TextView) findViewById(ViewIds.splashText))
				.setText(getAppName());
		findViewById(ViewIds.startButton)
				.setOnClickListener(new StartClickListener(this));
    	findViewById(ViewIds.preferencesButton)
    		.setOnClickListener(new PreferencesClickListener(this));
    	
		Handler handler = new Handler();
		handler.postDelayed(new SplashTimerTask(this), delayMillis);
		
		Animation animation = AnimationUtils.loadAnimation(this, AnimationIds.splash);
		ImageView animatedImage = findViewById(ViewIds.animatedImage);
		animatedImage.startAnimation(animation);
	}
	
    public void openPreferences() 
    {
    	// Creating the deck runs its constructor, which reads preferences and defines every card;
    	// only getNames and getKeys are used here.
    	Deck deck = createDeck();
    	
    	Intent i = new Intent(this, LA_LearningAppPreferences.class);
    	// Entries and keys are joined in the same card order, so position i in each refers to the
    	// same card.
    	i.putExtra("listentries", joinWithSeparator(deck.getNames()));
    	i.putExtra("listkeys", joinWithSeparator(deck.getKeys()));
        startActivityForResult(i, 0);
    }
    
	public void startMainApp() {
		startActivity(getMainIntent());
	}
}
