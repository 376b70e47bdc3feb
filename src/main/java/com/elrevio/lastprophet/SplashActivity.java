/*
 * Shown at startup. A background task rebuilds the local database when the version stored in
 * preferences is older than the one in code, then the main-thread callback opens MainActivity and
 * finishes this activity. The preferences are a private file named after the package, separate
 * from the default shared preferences.
 */
package com.elrevio.lastprophet;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;

import b.b.c.l;

import app.prophet.core.data.DatabaseHelper;

public class SplashActivity extends l {

    public final Context context = this;
    public SharedPreferences preferences = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        new DatabaseInitTask().execute("");
    }

    public class DatabaseInitTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {}

        @Override
        public String doInBackground(String... arg0) {
            // recreate the database when the stored version is outdated
            int dbVersion = 1;
            // With the default of 0, a fresh install always rebuilds: 0 < 1 triggers it, and once
            // 1 is stored, later launches skip this until dbVersion is raised.
            if (preferences.getInt("dbVersion", 0) < dbVersion) {
                DatabaseHelper dbHelper = DatabaseHelper.getInstance(SplashActivity.this);
                // The existing file is deleted first so create() builds from an empty database.
                context.deleteDatabase("last_prophet.db");

                try {
                    dbHelper.create();
                    // Recorded only after create() succeeded, so a failed build is retried on
                    // the next launch.
                    preferences.edit().putInt("dbVersion", dbVersion).apply();
                } catch (Throwable e) {e.printStackTrace();}
            }
            return "";
        }

        @Override
        public void onPostExecute(final String result) {
            // Runs on the main thread after doInBackground, even when create() threw, since that
            // exception is caught and printed. finish() keeps Back from returning to the splash
            // screen.
            startActivity(new Intent(context, MainActivity.class));
            finish();
        }

        @Override
        public void onProgressUpdate(Void... values) {}
    }

}
