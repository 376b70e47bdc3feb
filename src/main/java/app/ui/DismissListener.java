/*
 * Closes the dialog when its button is pressed; the constructor accepts the activity but stores
 * nothing.
 */
package app.ui;

import android.content.DialogInterface;

import com.elrevio.lastprophet.MainActivity;

public class DismissListener implements DialogInterface.OnClickListener {

    public DismissListener(MainActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
