/*
 * Shows a short "JazakaAllah!" toast on the activity when its dialog button is pressed; unlike the
 * other shown listeners, it never calls dismiss itself.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.elrevio.lastprophet.MainActivity;

public class RatedListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public RatedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(activity, "JazakaAllah!", Toast.LENGTH_SHORT).show();
    }
}
