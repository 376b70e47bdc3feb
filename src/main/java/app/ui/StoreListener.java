package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.util.StringHelpers;

import com.elrevio.lastprophet.MainActivity;

public class StoreListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public StoreListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Tries the market: link first, for an installed store app.
        intent.setData(Uri.parse(StringHelpers.newBuilder("market://details?id=")
                .append(activity.getPackageName()).toString()));
        try {
            activity.startActivity(intent);
        } catch (Exception anfe) {
            intent.setData(Uri.parse(StringHelpers.newBuilder("https://play.google.com/store/apps/details?id=")
                    .append(activity.getPackageName()).toString()));
            activity.startActivity(intent);
        }
        // Dismiss is reached only if one of the two starts succeeded.
        dialog.dismiss();
    }
}
