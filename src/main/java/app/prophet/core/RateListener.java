/*
 * The rating prompt's OK button: stops the prompt for good and opens
 * the store page of AppRater.packageName, the web page when no store app takes the market link.
 */
package app.prophet.core;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class RateListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The flag is saved before any page is opened, so it stays set whichever link succeeds.
        AppRater.editor.putBoolean("dontshowagain", true).apply();
        // For package com.elrevio.lastprophet, the data becomes the market-scheme details link
        // carrying that id.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AppRater.packageName));
        try {
            AppRater.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only the data changes: the same view intent is retried with the web store link when
            // no app handles the market scheme.
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + AppRater.packageName));
            AppRater.context.startActivity(intent);
        }
        dialog.dismiss();
    }
}
