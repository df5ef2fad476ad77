/*
 * Supplies the shared learning activity with its deck, a new LetterLessonSet built on this
 * activity.
 */
package tk.welsaren.learningletters;

import tk.welsaren.learning.LA_LearningAppActivity;
import tk.welsaren.learning.Deck;

public class LearningLettersMainActivity extends LA_LearningAppActivity {

    @Override
    public final Deck createDeck() {
        return new LetterLessonSet(this);
    }

}
