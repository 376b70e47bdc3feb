/* The rating prompt's "No thanks" button: stops the prompt for good. */
package app.prophet.core;

import android.content.DialogInterface;

public class NoThanksListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The flag is stored with apply(), which writes in the background, and only then is the
        // dialog closed.
        AppRater.editor.putBoolean("dontshowagain", true).apply();
        dialog.dismiss();
    }
}
