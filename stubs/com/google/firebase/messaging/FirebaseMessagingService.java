/*
 * Stand-in for Firebase's FirebaseMessagingService. No push service can be had here: a message
 * reaches the service as a started Intent whose extras are the message, and the worker hands it
 * to e(), then the service stops.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import c.c.d.u.u;

public class FirebaseMessagingService extends Service {

    /** Runs e() off the main thread. */
    public final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Unlike the real service, any started Intent's extras count as a message for e(), and g()
        // never gets a token.
        u message = new u(intent.getExtras());
        worker.execute(() -> {
            e(message);
            stopSelf(startId);
        });
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        worker.shutdown();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** A message came. */
    public void e(u message) {
    }

    /** A new token. */
    public void g(String token) {
    }
}
