/*
 * Checks the letters app's splash: its name, animated image and two buttons, and that back leaves
 * only after the lock delay. It also checks that Start opens the lesson and that the preferences
 * screen lists all 52 cards. Finally, it checks that a picked selection is saved with the shared
 * separator and that later lessons deal only from it.
 */
package tk.welsaren.learning;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import tk.welsaren.learningletters.LearningLettersMainActivity;
import tk.welsaren.learningletters.LearningLettersSplashActivity;
import tk.welsaren.learningletters.R;

@RunWith(RobolectricTestRunner.class)
public class SplashTest 
{
	/**
	 * Each test builds a fresh splash, and setup runs it through to resumed.
	 */
	private final LearningLettersSplashActivity splash = Robolectric.buildActivity(LearningLettersSplashActivity.class).setup().get();

	private Intent click(int button) 
	{
		// The click's started intent is read back from the shadow, or null if the click launched
		// nothing.
		splash.findViewById(button).performClick();
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void splashShowsNameImageAndButtonsAndLocksBackForFourSeconds() 
	{
		assertEquals("Learning Letters", ((TextView) splash.findViewById(R.id.splashText)).getText().toString());
		ImageView image = splash.findViewById(R.id.animatedImage);
		assertNotNull(image.getDrawable());
		assertFalse(shadowOf(image).getAnimations().isEmpty());
		assertEquals("Start", ((Button) splash.findViewById(R.id.startButton)).getText().toString());
		assertEquals("Preferences", ((Button) splash.findViewById(R.id.preferencesButton)).getText().toString());

		// Robolectric runs the splash animation at setup, which moves the clock on by its second.
		splash.onBackPressed();
		// Back pressed too soon is ignored, and the splash keeps running.
		assertFalse(splash.isFinishing());
		// After 4000 ms more the lock has lifted, and the same press finishes the splash.
		ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
		splash.onBackPressed();
		assertTrue(splash.isFinishing());
	}

	@Test
	public void startOpensTheLesson() 
	{
		assertEquals(LearningLettersMainActivity.class.getName(), click(R.id.startButton).getComponent().getClassName());
	}

	@Test
	public void preferencesListEveryCardAndTheChosenLettersAreTheOnlyOnesDealt() 
	{
		Intent intent = click(R.id.preferencesButton);
		assertEquals(LA_LearningAppPreferences.class.getName(), intent.getComponent().getClassName());
		// The intent from the click carries the entry and key extras, so building the screen from
		// it fills the list.
		LA_LearningAppPreferences preferences = Robolectric.buildActivity(LA_LearningAppPreferences.class, intent).setup().get();
		LA_LearningListPreferenceMultiSelect selection = (LA_LearningListPreferenceMultiSelect) preferences.findPreference("selectedCards");
		// 52 entries run from A to z; their values start at b_uc_A, and b_lc_A sits at index 26.
		assertEquals(52, selection.getEntries().length);
		assertEquals("A", selection.getEntries()[0]);
		assertEquals("z", selection.getEntries()[51]);
		assertEquals("b_uc_A", selection.getEntryValues()[0]);
		assertEquals("b_lc_A", selection.getEntryValues()[26]);

		// Rows of the screen: card count, show all, selection.
		ListView rows = preferences.getListView();
		// A click on row 1 turns show-all off, as the check below confirms; row 2 opens the
		// selection dialog.
		rows.performItemClick(null, 1, 1);
		rows.performItemClick(null, 2, 2);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Positions 0, 1, 28 and 29 are checked, and the stored string lists their values in entry
		// order.
		for (int card : new int[] { 0, 1, 28, 29 }) 
		{
			dialog.getListView().performItemClick(null, card, card);
		}
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets queued main-thread work finish before the stored value is read.
		ShadowLooper.idleMainLooper();

		String stored = PreferenceManager.getDefaultSharedPreferences(splash).getString("selectedCards", "");
		assertArrayEquals(new String[] { "b_uc_A", "b_uc_B", "b_lc_C", "b_lc_D" }, LA_LearningListPreferenceMultiSelect.parseStoredValue(stored));
		assertFalse(PreferenceManager.getDefaultSharedPreferences(splash).getBoolean("showAll", true));

		// Four selected labels are enough for the default four cards, so each new lesson deals
		// only from them and shows no fallback toast.
		for (int i = 0; i < 10; i++) 
		{
			LA_LearningAppActivity lesson = Robolectric.buildActivity(LearningLettersMainActivity.class).setup().get();
			for (Card card : lesson.deck.getCards()) 
			{
				// contains on the joined string checks that each dealt label is among those
				// stored.
				assertTrue(stored.contains(card.getLabel()));
			}
		}
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
