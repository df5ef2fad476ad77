/*
 * Re-exports the preferences XML and string ids: three preference keys and the message for a
 * too-small selection. Callers resolve a key with getString.
 */
package tk.welsaren.resources;

import tk.welsaren.learningletters.R;

public final class PreferenceIds 
{
    public static final int preferences = R.xml.preferences;
    public static final int cardCountKey = R.string.cardCountKey;
    public static final int showAllKey = R.string.showAllKey;
    public static final int selectedCardsKey = R.string.selectedCardsKey;
    public static final int selectionTooSmallMessage = R.string.selectionTooSmallMessage;
}
