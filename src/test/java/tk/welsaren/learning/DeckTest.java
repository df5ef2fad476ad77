/*
 * Checks the letter deck's deal rules through stored preferences. It tests which cards are enabled
 * for a given selection, that a selection covering too few letters leaves the deck incomplete, and
 * that each deal has distinct letters and a new current card. Each deck is built after the three
 * preferences are committed, so its constructor reads them.
 */
package tk.welsaren.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tk.welsaren.learningletters.LetterLessonSet;

@RunWith(RobolectricTestRunner.class)
public class DeckTest 
{
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private Deck deck(String count, boolean showAll, String selected) 
	{
		// commit writes synchronously, so the values are in place before the deck constructor
		// reads them.
		PreferenceManager.getDefaultSharedPreferences(activity).edit()
				.putString("cardCount", count).putBoolean("showAll", showAll).putString("selectedCards", selected).commit();
		return new LetterLessonSet(activity);
	}

	@Test
	public void cardsAreEnabledWhenNothingIsStoredOrShowAllIsOnElseOnlyWhenSelected() 
	{
		assertNull(LA_LearningListPreferenceMultiSelect.parseStoredValue(""));
		// An empty selection and show-all each enable every card, whatever is selected.
		for (Deck deck : new Deck[] { deck("8", false, ""), deck("8", true, "b_uc_A") }) 
		{
			deck.dealCards(8);
			for (Card card : deck.getCards()) 
			{
				assertTrue(card.isEnabled());
			}
		}

		// With one label selected and four cards dealt, only the card with that label is enabled,
		// checked over twenty deals.
		Deck deck = deck("4", false, "b_uc_A");
		for (int i = 0; i < 20; i++) 
		{
			deck.dealCards(4);
			for (Card card : deck.getCards()) 
			{
				assertEquals(card.getLabel().equals("b_uc_A"), card.isEnabled());
			}
		}
	}

	@Test
	public void bothCasesOfALetterCountOnceTowardsACompletePool() 
	{
		// Six labels over three letters are too few for four cards, so the deck stays incomplete
		// and deals beyond the selection: more than six labels appear in twenty deals.
		String threeLetters = "b_uc_AWALDFEEb_lc_AWALDFEEb_uc_BWALDFEEb_lc_BWALDFEEb_uc_CWALDFEEb_lc_C";
		Deck deck = deck("4", false, threeLetters);
		assertFalse(deck.complete);
		Set<String> dealt = new HashSet<String>();
		for (int i = 0; i < 20; i++) 
		{
			deck.dealCards(4);
			for (Card card : deck.getCards()) 
			{
				dealt.add(card.getLabel());
			}
		}
		assertTrue(dealt.size() > 6);

		// A seventh label brings a fourth letter, enough for four cards, so the deck is complete
		// and every dealt card is enabled.
		deck = deck("4", false, threeLetters + "WALDFEEb_lc_D");
		assertTrue(deck.complete);
		for (int i = 0; i < 20; i++) 
		{
			deck.dealCards(4);
			for (Card card : deck.getCards()) 
			{
				assertTrue(card.isEnabled());
			}
		}
	}

	@Test
	public void eachDealHasDistinctLettersAndANewCurrentCard() 
	{
		Deck deck = deck("8", true, "");
		Card previous = null;
		for (int i = 0; i < 50; i++) 
		{
			deck.dealCards(8);
			Set<Integer> letters = new HashSet<Integer>();
			for (Card card : deck.getCards()) 
			{
				letters.add(card.getSound());
			}
			// Eight distinct sounds show that no letter repeats within one deal.
			assertEquals(8, letters.size());
			// The asked card must change every deal; the first pass compares with null.
			assertNotSame(previous, deck.getCurrent());
			previous = deck.getCurrent();
		}
	}
}
