/*
 * Defines a deck of fifty-two letter cards, one per upper-case and one per lower-case letter, each
 * tied to a drawable, a raw resource, an integer resource, a string and a text key. The other four
 * overrides of Deck build Option arrays: one for a single card, one for a pressed card set against
 * a target card, and two more for a single card. Each array is built in a fixed order from
 * createItem pairs and card items. In three of the four, Math.random picks one slot out of three
 * alternatives.
 */
package tk.welsaren.learningletters;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import tk.welsaren.learning.Card;
import tk.welsaren.learning.Deck;
import tk.welsaren.learning.Option;

/**
 * Being final, the class cannot be subclassed to change the card list or the option sequences.
 */
public final class LetterLessonSet extends Deck {

    Random random2 = new Random();

    /**
     * Passes the activity straight to Deck; this class keeps no reference of its own to it.
     */
    public LetterLessonSet(Activity activity) {
        super(activity);
    }

    /**
     * Each addCard call passes a drawable, a raw resource, an integer resource, a string and a
     * key; the key encodes the case (uc or lc) and the letter, so all 52 keys are distinct.
     */
    @Override
    public final void defineCards() {

        // upper case
        addCard(R.drawable.ba, R.raw.ba, R.integer.ba, R.string.ba, "b_uc_A");
        addCard(R.drawable.bb, R.raw.bb, R.integer.bb, R.string.bb, "b_uc_B");
        addCard(R.drawable.bc, R.raw.bc, R.integer.bc, R.string.bc, "b_uc_C");
        addCard(R.drawable.bd, R.raw.bd, R.integer.bd, R.string.bd, "b_uc_D");
        addCard(R.drawable.be, R.raw.be, R.integer.be, R.string.be, "b_uc_E");
        addCard(R.drawable.bf, R.raw.bf, R.integer.bf, R.string.bf, "b_uc_F");
        addCard(R.drawable.bg, R.raw.bg, R.integer.bg, R.string.bg, "b_uc_G");
        addCard(R.drawable.bh, R.raw.bh, R.integer.bh, R.string.bh, "b_uc_H");
        addCard(R.drawable.bi, R.raw.bi, R.integer.bi, R.string.bi, "b_uc_I");
        addCard(R.drawable.bj, R.raw.bj, R.integer.bj, R.string.bj, "b_uc_J");
        addCard(R.drawable.bk, R.raw.bk, R.integer.bk, R.string.bk, "b_uc_K");
        addCard(R.drawable.bl, R.raw.bl, R.integer.bl, R.string.bl, "b_uc_L");
        addCard(R.drawable.bm, R.raw.bm, R.integer.bm, R.string.bm, "b_uc_M");
        addCard(R.drawable.bn, R.raw.bn, R.integer.bn, R.string.bn, "b_uc_N");
        addCard(R.drawable.bo, R.raw.bo, R.integer.bo, R.string.bo, "b_uc_O");
        addCard(R.drawable.bp, R.raw.bp, R.integer.bp, R.string.bp, "b_uc_P");
        addCard(R.drawable.bq, R.raw.bq, R.integer.bq, R.string.bq, "b_uc_Q");
        addCard(R.drawable.br, R.raw.br, R.integer.br, R.string.br, "b_uc_R");
        addCard(R.drawable.bs, R.raw.bs, R.integer.bs, R.string.bs, "b_uc_S");
        addCard(R.drawable.bt, R.raw.bt, R.integer.bt, R.string.bt, "b_uc_T");
        addCard(R.drawable.bu, R.raw.bu, R.integer.bu, R.string.bu, "b_uc_U");
        addCard(R.drawable.bv, R.raw.bv, R.integer.bv, R.string.bv, "b_uc_V");
        addCard(R.drawable.bw, R.raw.bw, R.integer.bw, R.string.bw, "b_uc_W");
        addCard(R.drawable.bx, R.raw.bx, R.integer.bx, R.string.bx, "b_uc_X");
        addCard(R.drawable.by, R.raw.by, R.integer.by, R.string.by, "b_uc_Y");
        addCard(R.drawable.bz, R.raw.bz, R.integer.bz, R.string.bz, "b_uc_Z");

        // lower case
        addCard(R.drawable.lba, R.raw.ba, R.integer.ba, R.string.lba, "b_lc_A");
        // Lower-case cards have their own drawable and string but reuse the upper-case raw and
        // integer resources, so B and b both use R.raw.bb and R.integer.bb.
        addCard(R.drawable.lbb, R.raw.bb, R.integer.bb, R.string.lbb, "b_lc_B");
        addCard(R.drawable.lbc, R.raw.bc, R.integer.bc, R.string.lbc, "b_lc_C");
        addCard(R.drawable.lbd, R.raw.bd, R.integer.bd, R.string.lbd, "b_lc_D");
        addCard(R.drawable.lbe, R.raw.be, R.integer.be, R.string.lbe, "b_lc_E");
        addCard(R.drawable.lbf, R.raw.bf, R.integer.bf, R.string.lbf, "b_lc_F");
        addCard(R.drawable.lbg, R.raw.bg, R.integer.bg, R.string.lbg, "b_lc_G");
        addCard(R.drawable.lbh, R.raw.bh, R.integer.bh, R.string.lbh, "b_lc_H");
        addCard(R.drawable.lbi, R.raw.bi, R.integer.bi, R.string.lbi, "b_lc_I");
        addCard(R.drawable.lbj, R.raw.bj, R.integer.bj, R.string.lbj, "b_lc_J");
        addCard(R.drawable.lbk, R.raw.bk, R.integer.bk, R.string.lbk, "b_lc_K");
        addCard(R.drawable.lbl, R.raw.bl, R.integer.bl, R.string.lbl, "b_lc_L");
        addCard(R.drawable.lbm, R.raw.bm, R.integer.bm, R.string.lbm, "b_lc_M");
        addCard(R.drawable.lbn, R.raw.bn, R.integer.bn, R.string.lbn, "b_lc_N");
        addCard(R.drawable.lbo, R.raw.bo, R.integer.bo, R.string.lbo, "b_lc_O");
        addCard(R.drawable.lbp, R.raw.bp, R.integer.bp, R.string.lbp, "b_lc_P");
        addCard(R.drawable.lbq, R.raw.bq, R.integer.bq, R.string.lbq, "b_lc_Q");
        addCard(R.drawable.lbr, R.raw.br, R.integer.br, R.string.lbr, "b_lc_R");
        addCard(R.drawable.lbs, R.raw.bs, R.integer.bs, R.string.lbs, "b_lc_S");
        addCard(R.drawable.lbt, R.raw.bt, R.integer.bt, R.string.lbt, "b_lc_T");
        addCard(R.drawable.lbu, R.raw.bu, R.integer.bu, R.string.lbu, "b_lc_U");
        addCard(R.drawable.lbv, R.raw.bv, R.integer.bv, R.string.lbv, "b_lc_V");
        addCard(R.drawable.lbw, R.raw.bw, R.integer.bw, R.string.lbw, "b_lc_W");
        addCard(R.drawable.lbx, R.raw.bx, R.integer.bx, R.string.lbx, "b_lc_X");
        addCard(R.drawable.lby, R.raw.by, R.integer.by, R.string.lby, "b_lc_Y");
        addCard(R.drawable.lbz, R.raw.bz, R.integer.bz, R.string.lbz, "b_lc_Z");
    }

    /**
     * Always returns three options in this order: silence, press, then the card's own item;
     * getOptionsFor ends with the same trio.
     */
    @Override
    public final Option[] getOptions(Card card) {

        // A fresh list on each call, so repeated calls never share or pile up options.
        final List<Option> options = new ArrayList<>();
        options.add(createItem (R.raw.silence, R.integer.silence));
        options.add(createItem(R.raw.press,R.integer.press));
        options.add(card.getItem());

        // Passing an array of exactly the list's size lets toArray fill it in list order instead
        // of allocating another.
        return options.toArray(new Option[options.size()]);
    }

    /**
     * Builds the sequence for pressedCard when targetCard was expected: wrong, one of three
     * phrasings around pressedCard's item, then silence, press and targetCard's item.
     */
    @Override
    public final Option[] getOptionsFor(Card pressedCard, Card targetCard) {

        final List<Option> options = new ArrayList<>();
        // wrong always comes first, whichever phrasing follows.
        options.add(createItem (R.raw.wrong, R.integer.wrong));

        // Math.random returns a value in [0, 1), so multiplying by 3.0 and truncating gives 0, 1
        // or 2 with equal chance; for example 0.9 becomes 2.7, cast to 2, which falls to default.
        // Case 0 yields seven options in all, the other two six.
        switch ((int) (Math.random() * 3.0)) {
            case 0:
                // oh, you have <letter> pressed
                options.add(createItem (R.raw.oh_you_have, R.integer.oh_you_have));
                options.add(pressedCard.getItem());
                options.add(createItem (R.raw.pressed, R.integer.pressed));
                break;
            // Cases 1 and default put pressedCard's item last in their phrase, while case 0 places
            // it between two phrase items.
            case 1:
                // no, that was <letter>
                options.add(createItem (R.raw.no_that_was, R.integer.no_that_was));
                options.add(pressedCard.getItem());
                break;
            default:
                // oops, that was <letter>
                options.add(createItem (R.raw.oops_that_was, R.integer.oops_that_was));
                options.add(pressedCard.getItem());
        }

        // press <target letter>
        options.add(createItem (R.raw.silence, R.integer.silence));
        options.add(createItem(R.raw.press,R.integer.press));
        // The sequence ends on targetCard's item whichever branch ran.
        options.add(targetCard.getItem());

        return options.toArray(new Option[options.size()]);
    }

    /**
     * Always six options: right, one of great, very_good or well_done, silence, thats_the_letter,
     * the card's item and a closing silence.
     */
    @Override
    public final Option[] getAnswers(Card card) {

        final List<Option> options = new ArrayList<>();
        options.add(createItem (R.raw.right, R.integer.right));

        // Same 0-to-2 draw as in getOptionsFor; here only the second slot varies, so the array
        // length stays fixed.
        switch ((int)(Math.random() * 3)) {
            case 0:
                options.add(createItem (R.raw.great, R.integer.great));
                break;
            case 1:
                options.add(createItem (R.raw.very_good, R.integer.very_good));
                break;
            default:
                options.add(createItem (R.raw.well_done, R.integer.well_done));
                break;
        }

        options.add(createItem (R.raw.silence, R.integer.silence));
        options.add(createItem (R.raw.thats_the_letter, R.integer.thats_the_letter));
        options.add (card.getItem());
        // This trailing silence follows the card's item, whereas the other three sequences end on
        // a card item.
        options.add(createItem (R.raw.silence, R.integer.silence));

        return options.toArray(new Option[options.size()]);
    }

    /**
     * Always three options: silence, then and_now_press, and_now_press2 or press chosen at random,
     * then the card's item.
     */
    @Override
    public final Option[] getRemaining(Card card) {

        final List<Option> options = new ArrayList<>();
        options.add(createItem (R.raw.silence, R.integer.silence));

        switch ((int)(Math.random() * 3)) {
            case 0:
                options.add(createItem (R.raw.and_now_press, R.integer.and_now_press));
                break;
            case 1:
                options.add(createItem (R.raw.and_now_press2, R.integer.and_now_press2));
                break;
            // Index 2 uses the same plain press item that getOptions uses.
            default:
                options.add(createItem (R.raw.press, R.integer.press));
                break;
        }
        options.add (card.getItem());

        return options.toArray(new Option[options.size()]);
    }

}
