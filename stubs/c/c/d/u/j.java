/*
 * Stand-in for Firebase's topic subscription task (shrunk name c.c.d.u.j). No push service can be
 * had here: running it adds the topic to FirebaseMessaging's set.
 */
package c.c.d.u;

import com.google.firebase.messaging.FirebaseMessaging;

public class j implements Runnable {

    private final String topic;

    public j(String topic) {
        this.topic = topic;
    }

    @Override
    public void run() {
        FirebaseMessaging.a().topics.add(topic);
    }
}
