/*
 * Holds one card: an id, an Option giving its sound, a string value that getNumeric parses as an
 * int, a label that Deck matches against the stored selection, an enabled flag that decides pool
 * membership, a grid row and column, and an ImageView slot that Deck clears on every deal.
 */
package tk.welsaren.learning;

import android.widget.ImageView;

import java.util.ArrayList;

public final class Card 
{
	public Card(int id, Option item, String value, String label, boolean enabled) 
	{
		this.id = id;
		this.item = item;
		this.value = value;
		this.label = label;
		this.enabled = enabled;
	}
	
	private int id;
	private Option item;
	private String value;
	private String label;
	private int row = 0;
	private int column = 0;
	private boolean enabled = false;
	private ImageView imageView;
	private CardType type = CardType.UNKNOWN;
	private boolean flipped = false;
	private ArrayList cardGroup;

	/**
	 * Row and column changes are ignored while the card is flipped, so a flipped card keeps its
	 * grid position.
	 */
	public final void setRow(int r) 
	{
		if (!flipped) 
		{
			row = r;
		}
	}

	public final void setImageView(ImageView iv) 
	{
		this.imageView = iv;
	}

	public final void setGroup(ArrayList al) 
	{
		this.cardGroup = al;
	}

	public final boolean isFlipped() 
	{
		return this.flipped;
	}

	public final CardType getType() 
	{
		return this.type;
	}

	public final void setColumn(int c) 
	{
		if (!flipped) 
		{
			column = c;
		}
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final String getValue() {
		return value;
	}

	public final String getLabel() {
		return label;
	}
	
    public final int getId() {
		return id;
	}

	/**
	 * The sound is the matching key for cards that are not COUNT cards.
	 */
	public final int getSound() {
		return item.getSound();
	}

	public final Option getItem() {
		return item;
	}

	public final int getRow() {
		return row;
	}

	public final int getColumn() {
		return column;
	}

	/**
	 * Throws NumberFormatException when value is not an integer string, so only cards with numeric
	 * values can be compared by number.
	 */
	public final int getNumeric() {
		return Integer.valueOf(value);
	}

}
