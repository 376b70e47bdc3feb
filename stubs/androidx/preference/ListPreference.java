/*
 * Stand-in for AndroidX's ListPreference, written from this app's calls: android:entries and
 * android:entryValues; a click offers the entries in a single-choice dialog, a choice asks the
 * change listener, then saves the value; the summary shows the chosen entry.
 */
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;

import b.s.l;

public class ListPreference extends Preference {

    private final CharSequence[] entries;
    private final CharSequence[] entryValues;

    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        entries = context.getResources().getTextArray(attrs.getAttributeResourceValue(ANDROID, "entries", 0));
        entryValues = context.getResources().getTextArray(attrs.getAttributeResourceValue(ANDROID, "entryValues", 0));
    }

    private int index() {
        String value = manager.c().getString(key, defaultValue);
        for (int k = 0; k < entryValues.length; k++) {
            if (entryValues[k].toString().equals(value)) {
                return k;
            }
        }
        return -1;
    }

    @Override
    public void x(l holder) {
        int chosen = index();
        if (chosen >= 0) {
            // The chosen entry always replaces the summary here, whereas AndroidX shows it only
            // through a summary provider or a formatted summary.
            summary = entries[chosen].toString();
        }
        super.x(holder);
        holder.a.setOnClickListener(v -> new AlertDialog.Builder(b_4)
                .setTitle(title)
                .setSingleChoiceItems(entries, index(), (dialog, which) -> {
                    dialog.dismiss();
                    String value = entryValues[which].toString();
                    if (callChangeListener(value)) {
                        manager.c().edit().putString(key, value).apply();
                        x(holder);
                    }
                })
                .show());
    }
}
