/*
 * Collects card definitions from a subclass, decides which of them may be dealt, and deals a hand
 * with one target card. The constructor reads the card count preference, calls defineCards, which
 * adds cards through addCard, and then buildPool, which sets complete. dealCards fills cards from
 * pool with distinct keys and picks current. checkAll and checkAgainst pass the subclass's Option
 * arrays to a CardPresenter.
 */
package tk.welsaren.learning;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Random;

import tk.welsaren.resources.PreferenceIds;

/**
 * Cards count as distinct by sound, or by numeric value for COUNT cards.
 */
public abstract class Deck implements CardSource 
{
	private Card[] cards;
	/**
	 * The target card of the hand, kept across deals so the next target can differ from it.
	 */
	private Card current;
	private ArrayList allCards;
	/**
	 * Cards that dealCards may draw: the enabled ones when buildPool finds enough distinct keys,
	 * otherwise every defined card.
	 */
	private ArrayList pool;
	private int cardCount = 8;
	private Random random;
	private Activity activity;
	private SharedPreferences preferences;
	public boolean complete = false;
	public Resources resources;

	/**
	 * Linear scan of boxed values; the cast needs every element to be an Integer, or toArray
	 * throws ArrayStoreException.
	 */
	private static boolean isNotInList(int a, ArrayList al) 
	{
		for (Integer b : (Integer[]) al.toArray(new Integer[0])) 
		{
			if (b.intValue() == a) 
			{
				return false;
			}
		}

		return true;
	}

	private void buildPool() 
	{
		// The pool starts as the enabled cards. It is usable only if cardCount of them each find
		// cardCount-1 other distinct keys. With cardCount 4, four cards must each see three other
		// keys.
		for (Card c : (Card[]) allCards.toArray(new Card[0])) 
		{
			if (c.isEnabled()) 
			{
				pool.add(c);
			}
		}
		
		boolean poolComplete = false;
		ArrayList filtered = new ArrayList();
		
		int completeCards = 0;

		// Each card c starts its own list with its key and then counts the other distinct keys it
		// meets; the key kind used for every p follows c's type, not p's.
		for (Card c : (Card[]) pool.toArray(new Card[0])) 
		{
			filtered.clear();

			if (!c.getType().equals(CardType.COUNT)) 
			{
				filtered.add(c.getSound());
			} 
			else 
			{
				filtered.add(c.getNumeric());
			}

			int matches = 0;

			for (Card p : (Card[]) pool.toArray(new Card[0])) 
			{
				if (!c.getType().equals(CardType.COUNT)) 
				{
					if (c.getSound() != p.getSound()) 
					{
						if (Deck.isNotInList(p.getSound(), filtered)) 
						{
							filtered.add(p.getSound());
							matches++;
						}
					}
				} 
				else 
				{
					if (c.getNumeric() != p.getNumeric()) 
					{
						if (Deck.isNotInList(p.getNumeric(), filtered)) 
						{
							filtered.add(p.getNumeric());
							matches++;
						}
					}
				}

				if (matches >= cardCount - 1) 
				{
					completeCards++;
					break;
				}
			}

			// With cardCount 4 and enabled sounds A, A, B, C, D, every card finds three other
			// keys, so this check passes after the fourth card.
			if (completeCards >= cardCount) 
			{
				poolComplete = true;
				this.complete = true;
				break;
			}
		}

		// Without enough distinct keys among the enabled cards, every defined card becomes
		// drawable, enabled or not, and complete stays false so the activity can warn.
		if (!poolComplete) 
		{
			this.complete = false;
			pool.clear();
			for (Card c : (Card[]) allCards.toArray(new Card[0])) 
			{
				pool.add(c);
			}
		}
	}
	
	public final Option createItem(int sound, int duration) {
		return new Option(sound, resources.getInteger(duration));
	}

	/**
	 * Draws random pool cards and throws back any whose key equals one already dealt, so the hand
	 * has howMany distinct keys. The retry loop ends only when the pool holds at least howMany
	 * distinct keys.
	 */
	public final void dealCards(int howMany) {
		cards = new Card[howMany];
		int i = 0;
		while (i < howMany) {
			while (true) {
				boolean match = false;
				
				int index = random.nextInt(pool.size());
				
				Card c = (Card) pool.get(index);
				
				// Slots fill in order, so the first null marks the end of the cards dealt so far;
				// the key kind follows the dealt card's type.
				for (Card j : cards) {
					if (j == null) {
						break;
					}
					if (j.getType().equals(CardType.COUNT)) {
						if (j.getNumeric() == c.getNumeric()) {
							match = true; //throw it back.
							break;
						}
					} else {
						if (j.getSound() == c.getSound()) {
							match = true;
							break;
						}
					}
				}
				
				if (!match) {
					cards[i] = c;
					i++;
					break;
				}
			}
		}
		
		// Card does not override equals, so this compares identity. The target is redrawn until it
		// is a different object from the old one, which needs more than one card in the hand when
		// the old target was dealt again.
		if (current != null) {
			Card old = current;
			
			while (true) {
				int index = (int) (Math.random() * cards.length);
				current = cards[index];
				if (!current.equals(old)) {
					break;
				}
			}
		} else {
			current = cards[(int) (Math.random() * cards.length)];
		}
		
		for (Card c : cards) {
			c.setImageView(null);
		}
	}

	/**
	 * A card is enabled when the stored selection parses to null, when the show-all preference is
	 * true (its default), or when its label is among the parsed pieces.
	 */
	public final void addCard(int id, int sound, int duration, int valueRes, String label) {
	    String key = resources.getString(PreferenceIds.selectedCardsKey);
	    
		String storedSelection = preferences.getString(key, "");

		boolean enabled = false;
		
		String[] pieces = LA_LearningListPreferenceMultiSelect.parseStoredValue(storedSelection);
		
		if (pieces != null) {
			boolean showAll = preferences.getBoolean(resources.getString(PreferenceIds.showAllKey), true);
			if (!showAll) {
				for (String piece : pieces) {
					if (piece.equals(label)) {
						enabled = true;
					}
				}
			} else {
				enabled = true;
			}
		} else {
			enabled = true;
		}

		allCards.add(new Card(id, new Option(sound, resources.getInteger(duration)), resources.getString(valueRes), label, enabled));
	}

	/**
	 * Both checks only hand Options to the presenter and return false, which the activity stores
	 * in advancePending.
	 */
	public final boolean checkAll(CardPresenter presenter) {
		presenter.show(getRemaining(current));
		return false;
	}

	public final boolean checkAgainst(CardPresenter presenter, Card selected) {
		presenter.show(getOptionsFor(selected, current));
		return false;
	}

	public Deck(Activity owner) {
		this.activity = owner;
		resources = this.activity.getResources();
		preferences = PreferenceManager.getDefaultSharedPreferences(owner);
		allCards = new ArrayList();
		pool = new ArrayList();
		this.random = new Random();
		// This reads the same preference as the activity's card count, so completeness is
		// checked against the number of cards dealt.
		String key = this.resources.getString(PreferenceIds.cardCountKey);
		String value = preferences.getString(key, "4");
		this.cardCount = Integer.parseInt(value);
		// defineCards() is the subclass override and runs before subclass field initialisers.
		// buildPool therefore sees only cards added by that point.
		defineCards();
		this.buildPool();
	}

	public final CharSequence[] getNames() {
		CharSequence[] names = new CharSequence[allCards.size()];
		for (int i = 0; i < allCards.size(); i++) {
			names[i] = ((Card) allCards.get(i)).getValue();
		}
		return names;
	}

	public final CharSequence[] getKeys() {
		CharSequence[] keys = new CharSequence[allCards.size()];
		for (int i = 0; i < allCards.size(); i++) {
			keys[i] = ((Card) allCards.get(i)).getLabel();
		}
		return keys;
	}
	
	public final Card getCurrent() {
		return current;
	}

	public final Card[] getCards() {
		return cards;
	}
}
