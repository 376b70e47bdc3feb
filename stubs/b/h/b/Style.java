/*
 * Stand-in for AndroidX's NotificationCompat.Style, the common type of b.h.b.j and b.h.b.m that
 * b.h.b.l.h takes: each style turns into the framework's Notification.Style.
 */
package b.h.b;

import android.app.Notification;

public abstract class Style {

    abstract Notification.Style build();
}
