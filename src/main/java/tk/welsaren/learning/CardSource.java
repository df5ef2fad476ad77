/*
 * Contract for defining a deck's cards and returning the Option arrays to play for one card or for
 * a card pair.
 */
package tk.welsaren.learning;

public interface CardSource {

    public abstract void defineCards();

    public abstract Option[] getOptions(Card active);

    public abstract Option[] getOptionsFor(Card active, Card target);

    public abstract Option[] getRemaining(Card current);

    public abstract Option[] getAnswers(Card current);

}
