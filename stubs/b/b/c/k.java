/*
 * Stand-in for AndroidX's AlertDialog (shrunk name b.b.c.k), written from this app's calls: its
 * builder a_2 over android.app.AlertDialog.Builder.
 */
package b.b.c;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

public class k {

    public static class a_2 {

        /** The dialog's parameters. */
        public final AlertController.b_2 a = new AlertController.b_2();
        private final AlertDialog.Builder builder;

        public a_2(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public a_2(Context context, int theme) {
            builder = new AlertDialog.Builder(context, theme);
        }

        /** Sets the positive button. */
        public void c(CharSequence text, DialogInterface.OnClickListener listener) {
            a.g = text;
            a.h = listener;
        }

        /** Builds the dialog from a, shows it and returns it. */
        public AlertDialog d() {
            // Only title, message and the three buttons are read from a; AppCompat's builder
            // applies its other parameters too.
            AlertDialog dialog = builder.setTitle(a.d).setMessage(a.f).setPositiveButton(a.g, a.h)
                    .setNegativeButton(a.i, a.j).setNeutralButton(a.k, a.l).create();
            dialog.show();
            return dialog;
        }
    }
}
