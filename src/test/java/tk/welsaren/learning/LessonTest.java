/*
 * Drives the letter lesson under Robolectric, moving the main looper's clock forward so
 * CardPresenter's posted steps run. It then checks what the grid shows and which sounds the shadow
 * pool recorded. Touches go through the grid's dispatchTouchEvent, so they reach CardClickListener
 * and handleTouch the way a finger would. Preferences are set before the activity starts.
 */
package tk.welsaren.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import tk.welsaren.learningletters.LearningLettersMainActivity;
import tk.welsaren.learningletters.R;

@RunWith(RobolectricTestRunner.class)
public class LessonTest 
{
	private ActivityController<LearningLettersMainActivity> controller;
	private LA_LearningAppActivity lesson;
	private GridView grid;

	private void start() 
	{
		// setup runs create, start and resume, so the first deal and its sounds begin here;
		// idleMainLooper then runs whatever is due now.
		controller = Robolectric.buildActivity(LearningLettersMainActivity.class).setup();
		lesson = controller.get();
		grid = lesson.findViewById(R.id.grid);
		ShadowLooper.idleMainLooper();
	}

	private static void idle(int millis) 
	{
		// Moves the clock forward and runs every posted step that falls due in that time.
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
	}

	private ShadowSoundPool sounds() 
	{
		// The pool is read at each call because pause releases it and the next show builds a new
		// one.
		return shadowOf(lesson.presenter.pool);
	}

	private Card[] cards() 
	{
		return lesson.deck.getCards();
	}

	private int currentIndex() 
	{
		int i = 0;
		while (cards()[i] != lesson.deck.getCurrent()) 
		{
			i++;
		}
		return i;
	}

	// Touches the middle of the cell that the grid shows card i in.
	private void touch(int i) 
	{
		View cell = grid.getChildAt(i);
		grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
				(cell.getLeft() + cell.getRight()) / 2, (cell.getTop() + cell.getBottom()) / 2, 0));
	}

	private void setPreferences(String count, boolean showAll, String selected) 
	{
		// Stored before start, because the lesson reads these values when it deals.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("cardCount", count).putBoolean("showAll", showAll).putString("selectedCards", selected).commit();
	}

	@Test
	public void resumeDealsFourLettersAndSpeaksThePromptSoundAfterSound() 
	{
		start();
		assertEquals(4, grid.getChildCount());
		Set<Integer> letters = new HashSet<Integer>();
		for (Card card : cards()) 
		{
			letters.add(card.getSound());
		}
		assertEquals(4, letters.size());

		int letter = lesson.deck.getCurrent().getSound();
		assertTrue(sounds().wasResourcePlayed(R.raw.silence));
		assertFalse(sounds().wasResourcePlayed(R.raw.press));
		// After 400 ms the second sound has played but the letter has not; by 900 ms the letter
		// has played, and only by 1500 ms do touches count.
		idle(400);
		assertTrue(sounds().wasResourcePlayed(R.raw.press));
		assertFalse(sounds().wasResourcePlayed(letter));
		idle(500);
		assertTrue(sounds().wasResourcePlayed(letter));
		assertFalse(lesson.awaitingAdvance);
		idle(600);
		assertTrue(lesson.awaitingAdvance);
	}

	@Test
	public void rightCardStaysAloneThenTheLessonDealsAnewWithPraise() 
	{
		start();
		// 1500 ms lets the opening sequence finish, so the touch is accepted.
		idle(1500);
		Card asked = lesson.deck.getCurrent();
		touch(currentIndex());
		// A right touch swaps in a one-card adapter holding the asked card. Praise does not play
		// at the moment of the touch.
		assertEquals(1, grid.getAdapter().getCount());
		assertSame(asked, grid.getAdapter().getItem(0));
		assertFalse(sounds().wasResourcePlayed(R.raw.right));

		// The follow-up is silence, one of three prompts and the letter: 1900 ms at the most.
		idle(1900);
		assertTrue(sounds().wasResourcePlayed(R.raw.right));
		// After the follow-up, four fresh cards are dealt and a different card is asked.
		assertEquals(4, grid.getAdapter().getCount());
		assertNotSame(asked, lesson.deck.getCurrent());
	}

	@Test
	public void wrongCardNamesThePressedLetterAndAsksAgain() 
	{
		touchEachOtherCell();
		assertEquals(4, grid.getAdapter().getCount());
	}

	@Test
	public void pauseStopsTheSoundsAndResumeDealsAndSpeaksAgain() 
	{
		start();
		Deck before = lesson.deck;
		// Pausing releases the pool and cancels the pending step, so even 5000 ms later the
		// sequence has not ended and touches stay locked.
		controller.pause();
		assertNull(lesson.presenter.pool);
		idle(5000);
		assertFalse(lesson.awaitingAdvance);

		controller.resume();
		// Resume deals a new Deck object and starts the sequence again from silence.
		assertNotSame(before, lesson.deck);
		assertTrue(sounds().wasResourcePlayed(R.raw.silence));
		idle(1500);
		assertTrue(lesson.awaitingAdvance);
	}

	@Test
	public void cardCountSetsHowManyCardsAreDealtAndTheLastPixelMapsToTheLastCard() 
	{
		// Six cards with show-all on. The bottom-right pixel must map to the sixth card, index 5,
		// so the touch is right only when that card is asked.
		setPreferences("6", true, "");
		start();
		assertEquals(6, grid.getChildCount());
		idle(1500);
		boolean right = currentIndex() == 5;
		grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
				grid.getWidth() - 1, grid.getHeight() - 1, 0));
		// A right touch leaves one card and plays no wrong sound; any other touch keeps all six
		// and plays it.
		assertEquals(right ? 1 : 6, grid.getAdapter().getCount());
		assertEquals(!right, sounds().wasResourcePlayed(R.raw.wrong));
	}

	@Test
	public void aSelectionTooSmallForTheCountFallsBackToAllCardsWithAToast() 
	{
		// Three selected labels cannot fill four cards, so the deck falls back to all cards and
		// says so in a toast.
		setPreferences("4", false, "b_uc_AWALDFEEb_lc_AWALDFEEb_uc_B");
		start();
		assertFalse(lesson.deck.complete);
		assertEquals("Too few cards are selected: all cards are shown.", ShadowToast.getTextOfLatestToast());
	}

	// Each touch on a card that was not asked for names that card's letter, then asks again.
	private void touchEachOtherCell() 
	{
		// Starts its own lesson, so the activity is built under whatever qualifiers the caller set
		// first.
		start();
		idle(1500);
		for (int i = 0; i < 4; i++) 
		{
			if (i != currentIndex()) 
			{
				// Clearing the record first makes the checks below about this touch alone.
				sounds().clearPlayed();
				touch(i);
				assertTrue(sounds().wasResourcePlayed(R.raw.wrong));
				// 3800 ms covers the wrong sound, the touched card's letter and the asked letter
				// again.
				idle(3800);
				assertTrue(sounds().wasResourcePlayed(cards()[i].getSound()));
				assertTrue(sounds().wasResourcePlayed(lesson.deck.getCurrent().getSound()));
			}
		}
	}

	@Test
	public void touchesMapToTheCardsInLandscape() 
	{
		// The qualifier must be set before start builds the activity. With four cards, landscape
		// cells give two rows of two.
		RuntimeEnvironment.setQualifiers("land");
		touchEachOtherCell();
		// After the wrong touches, touching the asked card shows it alone.
		touch(currentIndex());
		assertEquals(1, grid.getAdapter().getCount());
		assertFalse(lesson.isPortrait());
		assertEquals(2, grid.getNumColumns());
	}
}
