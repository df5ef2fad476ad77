/*
 * Two card kinds, UNKNOWN and COUNT, as plain constants without data.
 */
package tk.welsaren.learning;

public enum CardType 
{
	UNKNOWN, COUNT
}
