/*
 * When the dialog opens, turns the stored joined string into checked flags, and keeps those flags
 * in step with each tap. On a positive close, joins the checked entry values back into one string
 * and saves it through setValue. parseStoredValue is the shared splitter, also used for intent
 * extras.
 */
package tk.welsaren.learning;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.ListPreference;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A ListPreference whose dialog checks any number of entries. It stores the checked entry values
 * as one string joined with WALDFEE.
 */
public final class LA_LearningListPreferenceMultiSelect extends ListPreference 
{
	private static final String SEPARATOR = "WALDFEE";
	/**
	 * One flag per entry value, by position. It is rebuilt each time the dialog opens and read
	 * when it closes, so the tap listener and onDialogClosed share it.
	 */
	private boolean[] checked;

	public LA_LearningListPreferenceMultiSelect(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	/**
	 * Gives null for an empty value: nothing stored means that every card is enabled.
	 */
	public static String[] parseStoredValue(CharSequence value) 
	{
		// An empty string would otherwise split into an array holding one empty string.
		if (value.length() == 0) 
		{
			return null;
		}
		return value.toString().split(SEPARATOR);
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) 
	{
		CharSequence[] values = getEntryValues();
		String[] stored = parseStoredValue(getPersistedString(""));
		// With nothing stored, every box starts unchecked.
		List<String> selected = stored == null ? new ArrayList<String>() : Arrays.asList(stored);
		checked = new boolean[values.length];
		for (int i = 0; i < values.length; i++) 
		{
			// Matching is by string content, so stored values that are no longer entry values are
			// ignored here and left out at the next save.
			checked[i] = selected.contains(values[i].toString());
		}
		builder.setMultiChoiceItems(getEntries(), checked, new DialogInterface.OnMultiChoiceClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which, boolean isChecked) 
			{
				checked[which] = isChecked;
			}
		});
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) 
	{
		// Cancelling leaves the stored value untouched; the taps changed only the local flags.
		if (positiveResult) 
		{
			List<CharSequence> picked = new ArrayList<CharSequence>();
			CharSequence[] values = getEntryValues();
			for (int i = 0; i < values.length; i++) 
			{
				if (checked[i]) 
				{
					picked.add(values[i]);
				}
			}
			// Example: checking the first and third of values A, B and C stores A, the separator,
			// then C. Checking none stores an empty string, which reads back as null.
			String value = TextUtils.join(SEPARATOR, picked);
			// A change listener can veto the new value, and then nothing is persisted.
			if (callChangeListener(value)) 
			{
				setValue(value);
			}
		}
	}
}
