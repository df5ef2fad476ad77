/*
 * Splash screen for the letters app: it takes the app name from the app_name string, builds the
 * same LetterLessonSet deck, and returns an Intent for LearningLettersMainActivity as the main
 * screen.
 */
package tk.welsaren.learningletters;

import android.content.Intent;

import tk.welsaren.learning.LA_LearningAppSplashActivity;
import tk.welsaren.learning.Deck;

public class LearningLettersSplashActivity extends LA_LearningAppSplashActivity {

    @Override
    public final Intent getMainIntent() {
        return new Intent(this, LearningLettersMainActivity.class);
    }

    @Override
    public final String getAppName() {
        return getString(R.string.app_name);
    }

    @Override
    public final Deck createDeck() {
        return new LetterLessonSet(this);
    }

}
