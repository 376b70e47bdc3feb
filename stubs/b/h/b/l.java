/*
 * Stand-in for AndroidX's NotificationCompat.Builder (shrunk name b.h.b.l), written from this
 * app's calls: a() builds the framework Notification from r (icon, ticker, when), the content
 * intent f and the calls made, and creates the channel when it is missing.
 */
package b.h.b;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class l {

    private final Context context;
    private final String channelId;
    private CharSequence title;
    private CharSequence text;
    private boolean autoCancel;
    private Bitmap largeIcon;
    private Uri sound;
    private Style style;
    /** The notification whose icon, tickerText and when callers set. */
    public Notification r = new Notification();
    /** The content intent. */
    public PendingIntent f;

    public l(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Limits the text to 5120 chars. */
    public static CharSequence b(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public void c(boolean autoCancel) {
        this.autoCancel = autoCancel;
    }

    public void d(CharSequence text) {
        this.text = b(text);
    }

    public void e(CharSequence title) {
        this.title = b(title);
    }

    public void f(Bitmap largeIcon) {
        this.largeIcon = largeIcon;
    }

    public void g(Uri sound) {
        this.sound = sound;
    }

    public void h(Style style) {
        this.style = style;
    }

    public Notification a() {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // A missing channel is created here, named by its id; NotificationCompat.Builder never
        // creates channels and leaves that to the caller.
        if (manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Only icon, tickerText and when are read from r.
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(r.icon).setTicker(r.tickerText).setWhen(r.when).setShowWhen(true)
                .setContentTitle(title).setContentText(text).setContentIntent(f)
                .setAutoCancel(autoCancel).setLargeIcon(largeIcon).setSound(sound);
        if (style != null) {
            builder.setStyle(style.build());
        }
        return builder.build();
    }
}
