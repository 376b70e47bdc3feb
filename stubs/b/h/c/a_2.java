/*
 * Stand-in for AndroidX's ContextCompat (shrunk name b.h.c.a_2), written from this app's calls.
 */
package b.h.c;

import android.content.Context;

public class a_2 {

    /** The colour of a colour resource. */
    public static int a(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
