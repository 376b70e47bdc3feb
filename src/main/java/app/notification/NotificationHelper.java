/*
 * Builds and posts status-bar notifications from a title, a message that may contain HTML, a
 * timestamp string and an optional image link. showNotification picks the form. When an image can
 * be downloaded, it posts an expanded picture notification itself. Otherwise it hands the shared
 * builder to showSimpleNotification. Both paths turn the timestamp into epoch milliseconds with
 * parseTimestamp and post through the system NotificationManager, using the Context given at
 * construction.
 */
package app.notification;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;

import b.h.b.j;
import b.h.b.l;
import b.h.b.m;

import com.elrevio.lastprophet.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class NotificationHelper {

    public Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * Parses the pattern yyyy-MM-dd HH:mm:ss in the default time zone. Text that fails to parse is
     * printed and yields 0 instead of an exception.
     */
    public static long parseTimestamp(String timestamp) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return dateFormat.parse(timestamp).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Returns false only when some process at foreground importance lists this app's package. When
     * no such process exists, the result stays true.
     */
    public static boolean isAppInBackground(final Context context) {
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am
                .getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String activeProcess : processInfo.pkgList) {
                    if (activeProcess.equals(context.getPackageName())) {
                        isInBackground = false;
                    }
                }
            }
        }

        return isInBackground;
    }

    /**
     * Any failure while finding or playing the default notification ringtone is caught and
     * printed, so callers never get an exception from here.
     */
    public void playDefaultSound() {
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(context, notification);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showNotification(String title, String message, String timestamp, Intent intent, String imageUrl) {
        // A null or empty message posts nothing and plays no sound.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Create a notification and add it to the status bar
        final int NOTIFICATION_ID = 101;
        // CLEAR_TOP with SINGLE_TOP brings an existing instance of the target activity forward and
        // closes the activities above it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier matching pending intent, so
        // a tap delivers the newest intent's extras.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                context,
                0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        l mBuilder = new l(context, "firebase_notification");


        Uri notification = Uri.parse("android.resource://" + context.getPackageName() + "/raw/notification");

        if (!TextUtils.isEmpty(imageUrl)) {
            // The link is fetched only when it is longer than four characters and matches the
            // platform web-URL pattern. Anything else falls back to the plain form.
            if (imageUrl != null && imageUrl.length() > 4 && Patterns.WEB_URL.matcher(imageUrl).matches()) {
                Bitmap bitmap = null;
                // The download blocks the calling thread until decoding ends. An IOException, or
                // data that doesn't decode, leaves bitmap null and leads to the plain form.
                try {
                    URL url = new URL(imageUrl);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    try {
                        connection.setDoInput(true);
                        connection.connect();
                        InputStream input = connection.getInputStream();
                        bitmap = BitmapFactory.decodeStream(input);
                        input.close();
                    } finally {
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (bitmap == null) {
                    showSimpleNotification(mBuilder, R.mipmap.ic_launcher, title, message, timestamp, resultPendingIntent, notification);
                } else {
                    j objectStyle = new j();
                    objectStyle.b = l.b(title);
                    // HTML in the message is rendered to plain text for the style object, while
                    // the raw message goes to mBuilder.d further down.
                    objectStyle.c = l.b(Html.fromHtml(message).toString());
                    objectStyle.d = true;
                    objectStyle.e = bitmap;

                    mBuilder.r.icon = R.mipmap.ic_launcher;
                    mBuilder.r.tickerText = l.b(title);

                    mBuilder.r.when = 0L;
                    mBuilder.c(true);
                    mBuilder.e(title);

                    mBuilder.f = resultPendingIntent;

                    mBuilder.g(notification);

                    mBuilder.h(objectStyle);
                    // This value replaces the 0 assigned above, and an unparseable timestamp
                    // leaves it at 0.
                    long millis = parseTimestamp(timestamp);

                    mBuilder.r.when = millis;
                    mBuilder.r.icon = R.mipmap.ic_launcher;
                    Resources res = context.getResources();
                    mBuilder.f(BitmapFactory.decodeResource(res, R.mipmap.ic_launcher));


                    mBuilder.d(message);
                    NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // ID 101 differs from the plain form's 100, so one picture notification and
                    // one plain one can be shown together. Each new post of the same kind replaces
                    // the last.
                    mNotificationManager.notify(NOTIFICATION_ID, mBuilder.a());

                }

            } else {
                showSimpleNotification(mBuilder, R.mipmap.ic_launcher, title, message, timestamp, resultPendingIntent, notification);
            }
        } else {

            // Only this branch, where there is no image link at all, also plays the default
            // ringtone. The plain fallbacks above do not.
            showSimpleNotification(mBuilder, R.mipmap.ic_launcher, title, message, timestamp, resultPendingIntent, notification);
            playDefaultSound();
        }



    }

    /**
     * Posts the plain form under ID 100, with the message added as the single entry of the style
     * object's list. resIcon is decoded for mBuilder.f, while r.icon ends as the launcher icon
     * whatever resIcon is.
     */
    public final void showSimpleNotification(l mBuilder, int resIcon, String title, String message, String timestamp,
                                        PendingIntent resultPendingIntent, Uri soundUri) {
        final int NOTIFICATION_ID = 100;
        m objectStyle = new m();
        objectStyle.e.add(l.b(message));
        mBuilder.r.icon = resIcon;
        mBuilder.r.tickerText = l.b(title);
        mBuilder.r.when = 0L;
        mBuilder.c(true);
        mBuilder.e(title);
        mBuilder.f = resultPendingIntent;
        mBuilder.g(soundUri);
        mBuilder.h(objectStyle);
        long millis = parseTimestamp(timestamp);
        mBuilder.r.when = millis;
        mBuilder.r.icon = R.mipmap.ic_launcher;
        Resources res = context.getResources();
        mBuilder.f(BitmapFactory.decodeResource(res, resIcon));
        mBuilder.d(message);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.a());
    }

}
