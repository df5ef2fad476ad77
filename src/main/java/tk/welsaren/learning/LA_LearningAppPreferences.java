/*
 * Builds the settings screen from the preferences XML, then fills the card list with names and
 * keys. Both arrive as intent extras, each a single joined string that parseStoredValue splits.
 */
package tk.welsaren.learning;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import tk.welsaren.resources.PreferenceIds;

/**
 * The card count, "show all" and the card selection, whose names and keys the splash hands on
 * joined with WALDFEE.
 */
public final class LA_LearningAppPreferences extends PreferenceActivity 
{
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// The list preference must exist before its entries can be set, so the XML is loaded
		// first.
		addPreferencesFromResource(PreferenceIds.preferences);
		ListPreference cards = (ListPreference) findPreference(getString(PreferenceIds.selectedCardsKey));
		// Entries and values are paired by position, so both extras must list the cards in the
		// same order.
		cards.setEntries(LA_LearningListPreferenceMultiSelect.parseStoredValue(getIntent().getStringExtra("listentries")));
		cards.setEntryValues(LA_LearningListPreferenceMultiSelect.parseStoredValue(getIntent().getStringExtra("listkeys")));
	}
}
