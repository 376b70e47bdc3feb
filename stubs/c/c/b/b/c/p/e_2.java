/*
 * Stand-in for a Play services helper (shrunk name c.c.b.b.c.p.e_2), written from this app's
 * calls: a0 checks a string is not empty, X logs an error.
 */
package c.c.b.b.c.p;

import android.text.TextUtils;
import android.util.Log;

public class e_2 {

    public static String a0(String s) {
        if (TextUtils.isEmpty(s)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return s;
    }

    public static void X(String message, Throwable cause) {
        Log.e("e_2", message, cause);
    }
}
