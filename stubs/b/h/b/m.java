/*
 * Stand-in for AndroidX's NotificationCompat.InboxStyle (shrunk name b.h.b.m), written from this
 * app's calls: e the lines.
 */
package b.h.b;

import android.app.Notification;

import java.util.ArrayList;

public class m extends Style {

    public final ArrayList<CharSequence> e = new ArrayList<>();

    @Override
    Notification.Style build() {
        Notification.InboxStyle style = new Notification.InboxStyle();
        for (CharSequence line : e) {
            style.addLine(line);
        }
        return style;
    }
}
