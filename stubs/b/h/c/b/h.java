/*
 * Stand-in for AndroidX's ResourcesCompat (shrunk name b.h.c.b.h), written from this app's calls.
 */
package b.h.c.b;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class h {

    public static Drawable c(Resources res, int id, Resources.Theme theme) {
        return res.getDrawable(id, theme);
    }
}
