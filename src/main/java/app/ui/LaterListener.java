/*
 * Handles a dialog button press by dismissing the dialog first and then showing a short
 * "InshaAllah!" toast, using the stored activity as the toast's context.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.elrevio.lastprophet.MainActivity;

public class LaterListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public LaterListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Toast.makeText(activity, "InshaAllah!", Toast.LENGTH_SHORT).show();
    }
}
