/*
 * Stand-in for AndroidX's PreferenceManager (shrunk name b.s.j), written from this app's calls:
 * the default SharedPreferences and the root of the shown preference tree.
 */
package b.s;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.preference.PreferenceScreen;

public class j {

    /** True while the XML is inflated and attached. */
    public boolean e;
    /** Pending editor, or null. */
    public SharedPreferences.Editor d;
    /** The root of the shown preferences. */
    public PreferenceScreen g;
    private final Context context;

    public j(Context context) {
        this.context = context;
    }

    /** The app's default SharedPreferences. */
    public static SharedPreferences a(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public SharedPreferences c() {
        return a(context);
    }
}
