/*
 * Stand-in for AndroidX's NotificationCompat.BigPictureStyle (shrunk name b.h.b.j), written from
 * this app's calls: b title, c summary, d summary set, e picture.
 */
package b.h.b;

import android.app.Notification;
import android.graphics.Bitmap;

public class j extends Style {

    public CharSequence b;
    public CharSequence c;
    public boolean d;
    public Bitmap e;

    @Override
    Notification.Style build() {
        Notification.BigPictureStyle style = new Notification.BigPictureStyle().bigPicture(e).setBigContentTitle(b);
        if (d) {
            style.setSummaryText(c);
        }
        return style;
    }
}
