/*
 * Stand-in for Firebase's RemoteMessage (shrunk name c.c.d.u.u). No push service can be had here:
 * a message is a Bundle, the extras of the Intent that reaches FirebaseMessagingService: "from",
 * an optional notification body under "gcm.notification.body", and String data keys.
 */
package c.c.d.u;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class u {

    public final Bundle b_4;

    public u(Bundle bundle) {
        b_4 = bundle;
    }

    /** The notification part, or null. */
    public Notification r() {
        String body = b_4.getString("gcm.notification.body");
        return body == null ? null : new Notification(body);
    }

    /** The data part: every extra but "from" and the "gcm." keys. */
    public Map<String, String> q() {
        Map<String, String> data = new HashMap<>();
        for (String key : b_4.keySet()) {
            if (!key.equals("from") && !key.startsWith("gcm.")) {
                data.put(key, b_4.getString(key));
            }
        }
        return data;
    }

    public static class Notification {

        /** The body. */
        public final String a;

        Notification(String body) {
            a = body;
        }
    }
}
