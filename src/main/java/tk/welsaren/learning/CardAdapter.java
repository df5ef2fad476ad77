/*
 * Builds a new ImageView for each card and sizes every cell from the given area and the card
 * count, so the grid fills that width and height. Each view is handed back to its card, so the
 * card can reach it later.
 */
package tk.welsaren.learning;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * One image a card, in cells that follow handleTouch: portrait two columns of n/2 rows,
 * landscape two rows of n/2 cards, and a single card fills the whole area.
 */
public final class CardAdapter extends BaseAdapter 
{
	/**
	 * Used only as the Context for new image views.
	 */
	private Activity activity;
	private Card[] cards;
	private int cellWidth;
	private int cellHeight;

	public CardAdapter(Activity activity, int width, int height, Card[] cards, boolean portrait) 
	{
		this.activity = activity;
		this.cards = cards;
		// Example: 6 cards in a 600 by 900 area give portrait cells of 300 by 300 (three rows of
		// two) and landscape cells of 200 by 450. Integer division drops any remainder, so a few
		// pixels can stay unused.
		if (cards.length == 1) 
		{
			cellWidth = width;
			cellHeight = height;
		} 
		else if (portrait) 
		{
			cellWidth = width / 2;
			cellHeight = height / (cards.length / 2);
		} 
		else 
		{
			cellWidth = width / (cards.length / 2);
			cellHeight = height / 2;
		}
	}

	/**
	 * Wraps one card in an array, so the single-card branch above makes it fill the whole area.
	 */
	public CardAdapter(Activity activity, int width, int height, Card card, boolean portrait) 
	{
		this(activity, width, height, new Card[] { card }, portrait);
	}

	@Override
	public int getCount() 
	{
		return cards.length;
	}

	@Override
	public Object getItem(int position) 
	{
		return cards[position];
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		// convertView is never reused, so every call builds a fresh view and registers it on its
		// card again.
		ImageView view = new ImageView(activity);
		view.setImageResource(cards[position].getId());
		// FIT_XY stretches the image to the exact cell size and ignores its aspect ratio.
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		view.setLayoutParams(new AbsListView.LayoutParams(cellWidth, cellHeight));
		cards[position].setImageView(view);
		return view;
	}
}
