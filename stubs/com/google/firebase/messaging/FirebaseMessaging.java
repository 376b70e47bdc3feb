/*
 * Stand-in for Firebase's FirebaseMessaging, written from this app's calls. No push service can be
 * had here: a().f.m(new c.c.d.u.j(topic)) subscribes, which keeps the topic in a set.
 */
package com.google.firebase.messaging;

import java.util.HashSet;
import java.util.Set;

import c.c.d.u.j;

public class FirebaseMessaging {

    private static final FirebaseMessaging instance = new FirebaseMessaging();

    /** The subscribed topics. */
    public final Set<String> topics = new HashSet<>();
    public final Task f = new Task();

    public static FirebaseMessaging a() {
        return instance;
    }

    public static class Task {

        /** Runs the subscription. */
        public void m(j subscription) {
            // Runs at once and only records the topic, whereas the real library subscribes over
            // the network.
            subscription.run();
        }
    }
}
