/*
 * Stand-in for AndroidX's AlertController, written from this app's calls: only its parameters
 * class b_2, which b.b.c.k.a_2 turns into a framework AlertDialog.
 */
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {

    /** The dialog's title d, message f, and positive g/h, negative i/j, neutral k/l buttons. */
    public static class b_2 {
        public CharSequence d;
        public CharSequence f;
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public CharSequence k;
        public DialogInterface.OnClickListener l;
    }
}
