/*
 * Stand-in for static helpers the shrinker put under b.s.m, written from this app's calls: the
 * app's night mode (AppCompatDelegate), the ad SDK's start and request configuration (no ad
 * network can be had here: nothing is fetched) and a not-empty check.
 */
package b.s;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import b.b.c.l;
import c.c.b.b.a.p;
import c.c.b.b.a.w.b_2;
import c.c.b.b.a.w.c_2;

public class m {

    /** The ad request configuration last set. */
    static p requestConfiguration;

    /** Applies "light", "dark" or anything else (follow the system) as the app's night mode. */
    public static void a(String theme) {
        l.setDefaultNightMode("light".equals(theme) ? Configuration.UI_MODE_NIGHT_NO
                : "dark".equals(theme) ? Configuration.UI_MODE_NIGHT_YES : 0);
    }

    public static void T(p configuration) {
        requestConfiguration = configuration;
    }

    /** Starts the ad stand-in: done at once. */
    public static void G(Context context, c_2 listener) {
        // The listener runs at once on the calling thread; the ad SDK calls it only after its
        // start completes.
        listener.a(new b_2());
    }

    public static String f(String s) {
        if (TextUtils.isEmpty(s)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return s;
    }
}
