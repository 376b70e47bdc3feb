/*
 * Stand-in for AndroidX's LocalBroadcastManager (shrunk name b.q.a.a_2), written from this app's
 * calls: in-app broadcasts, delivered on the main thread to the receivers registered at that time
 * whose filter has the intent's action.
 */
package b.q.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class a_2 {

    private static a_2 instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Each receiver's filters; touched on the main thread only. */
    private final Map<BroadcastReceiver, List<IntentFilter>> receivers = new LinkedHashMap<>();

    private a_2(Context context) {
        this.context = context;
    }

    /** The shared instance. */
    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2(context.getApplicationContext());
        }
        return instance;
    }

    /** Registers the receiver for the filter. */
    public void b(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.computeIfAbsent(receiver, r -> new ArrayList<>()).add(filter);
    }

    /** Sends the intent, from any thread. */
    public void c(Intent intent) {
        handler.post(() -> {
            for (Map.Entry<BroadcastReceiver, List<IntentFilter>> entry : new ArrayList<>(receivers.entrySet())) {
                for (IntentFilter filter : entry.getValue()) {
                    if (filter.hasAction(intent.getAction())) {
                        entry.getKey().onReceive(context, intent);
                        break;
                    }
                }
            }
        });
    }

    /** Unregisters the receiver from every filter. */
    public void d(BroadcastReceiver receiver) {
        receivers.remove(receiver);
    }
}
