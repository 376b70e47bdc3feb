/*
 * Receives push messages, logs them, and passes their text either to the running app or to the
 * notification tray. For a notification part, it acts only while the app is in the foreground: it
 * sends a local "pushNotification" broadcast with the body text and plays the default notification
 * sound. For a data part, the payload text is parsed as JSON and handed to handleDataMessage. That
 * method reads fields from a nested "data" object. In the foreground it broadcasts and plays the
 * sound in the same way; in the background it shows a notification whose intent opens
 * MainActivity.
 */
package com.elrevio.lastprophet.service;

import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.notification.NotificationHelper;
import c.c.d.u.u;

import com.elrevio.lastprophet.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    /**
     * A new helper is assigned to this field each time a background data message is shown.
     */
    public NotificationHelper notificationHelper;
    @Override
    public void e(u remoteMessage) {
        Log.e(TAG, new StringBuilder("From: ").append(remoteMessage.b_4.getString("from")).toString());

        // Check if message contains a notification payload.
        if (remoteMessage.r() != null) {
            Log.e(TAG, new StringBuilder("Notification Body: ").append(remoteMessage.r().a).toString());
            String mess = remoteMessage.r().a;
            // The body is broadcast and the sound played only in the foreground; in the background
            // this block just logs the body.
            if (!NotificationHelper.isAppInBackground(getApplicationContext())) {
                // app is in foreground, broadcast the push message
                Intent pushNotification = new Intent("pushNotification");
                pushNotification.putExtra("message", mess);
                LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);

                // play notification sound
                Context context = getApplicationContext();
                try {
                    // Any failure in getting or playing the ringtone is printed and ignored. The
                    // broadcast above has already been sent by then.
                    Ringtone r = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                    r.play();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        // Check if message contains a data payload.
        if (remoteMessage.q().size() > 0) {
            Log.e(TAG, new StringBuilder("Data Payload: ").append(remoteMessage.q().toString()).toString());

            try {
                // A parse failure here, or any failure inside handleDataMessage that escapes it,
                // is only logged. The message is then dropped.
                JSONObject json = new JSONObject(remoteMessage.q().toString());
                handleDataMessage(json);
            } catch (Exception e) {
                Log.e(TAG, new StringBuilder("Exception: ").append(e.getMessage()).toString());
            }
        }
    }

    /**
     * Only logs the given string under the tag NEW_TOKEN.
     */
    @Override
    public void g(String s) {
        Log.e("NEW_TOKEN", s);
    }

    /**
     * Every key read below is required. getString, getBoolean and getJSONObject throw
     * JSONException when a key is missing or has the wrong type, so one absent field stops all
     * processing, even a field that is only logged, such as payload.
     */
    public final void handleDataMessage(JSONObject json) {
        Log.e(TAG, new StringBuilder("push json: ").append(json.toString()).toString());

        try {
            JSONObject data = json.getJSONObject("data");
            String title = data.getString("title");
            String message = data.getString("message");
            boolean isBackground = data.getBoolean("is_background");
            String imageUrl = data.getString("image");
            String timestamp = data.getString("timestamp");
            JSONObject payload = data.getJSONObject("payload");

            Log.e(TAG, "title: " + title);
            Log.e(TAG, "message: " + message);
            Log.e(TAG, "isBackground: " + isBackground);
            Log.e(TAG, "payload: " + payload.toString());
            Log.e(TAG, "imageUrl: " + imageUrl);
            Log.e(TAG, "timestamp: " + timestamp);


            // The app state is checked again here, separately from the check made for the
            // notification part.
            if (!NotificationHelper.isAppInBackground(getApplicationContext())) {
                // app is in foreground, broadcast the push message
                Intent pushNotification = new Intent("pushNotification");
                pushNotification.putExtra("message", message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);

                // play notification sound
                Context context = getApplicationContext();
                try {
                    Ringtone r = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                    r.play();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // app is in background, show the notification in notification tray
                Intent resultIntent = new Intent(getApplicationContext(), MainActivity.class);
                resultIntent.putExtra("message", message);

                // check for image attachment
                if (TextUtils.isEmpty(imageUrl)) {

                    notificationHelper = new NotificationHelper(getApplicationContext());
                    // The flags are set before the intent goes to the helper. NEW_TASK together
                    // with CLEAR_TASK launches the activity in a fresh task, clearing any existing
                    // one.
                    resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    notificationHelper.showNotification(title, message, timestamp, resultIntent, null);
                } else {

                    notificationHelper = new NotificationHelper(getApplicationContext());
                    resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    notificationHelper.showNotification(title, message, timestamp, resultIntent, imageUrl);
                }
            }

        } catch (JSONException e) {
            // JSON errors and other exceptions get different log prefixes. Neither is rethrown, so
            // a bad message ends here silently.
            Log.e(TAG, new StringBuilder("Json Exception: ").append(e.getMessage()).toString());
        } catch (Exception e) {
            Log.e(TAG, new StringBuilder("Exception: ").append(e.getMessage()).toString());
        }
    }
}
