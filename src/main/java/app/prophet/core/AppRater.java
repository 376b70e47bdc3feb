/*
 * The app's rating prompt state, filled by MainActivity's rating block and
 * used by the prompt's buttons (RateListener, NoThanksListener, LaterListener).
 */
package app.prophet.core;

import android.content.Context;
import android.content.SharedPreferences;

public class AppRater {
    /**
     * Every field is static and filled elsewhere; the three button listeners read them without
     * null checks, so they must be set before the prompt is shown.
     */
    public static Context context;
    public static String packageName;
    /** The "apprater" preferences. */
    public static SharedPreferences preferences;
    /**
     * One editor is shared by all listeners, and each saves its own changes with apply().
     */
    public static SharedPreferences.Editor editor;
    /** Postponed time in ms and postponed launches. */
    public static long extraDays;
    /**
     * Stored counterpart of the extra_launches preference that LaterListener writes.
     */
    public static long extraLaunches;
}
