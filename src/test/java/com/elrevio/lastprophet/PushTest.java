/*
 * Drives MyFirebaseMessagingService with hand-built start intents and checks where each message
 * ends up. With the app faked into the background, a data message becomes a notification: id 100
 * for text and id 101 when its image downloads. A message without a message key posts nothing.
 * With the app in front, both a notification body and a data message show as a dialog instead. A
 * local HTTP server supplies the image, and the last test checks that the viewer's banner view is
 * hidden.
 */
package com.elrevio.lastprophet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import app.database.ChapterRepository;
import app.ui.TypefaceCache;

import com.elrevio.lastprophet.service.MyFirebaseMessagingService;
import com.elrevio.lastprophet.viewer.ViewerActivity;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void reset() {
        MainActivity.drawerToggle = null;
        ChapterRepository.instance = null;
        TypefaceCache.instance = null;
    }

    /**
     * Replaces the process list with one entry for this package at foreground or background
     * importance; the tests pair foreground with a dialog and background with the tray.
     */
    private void inFront(boolean front) {
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo();
        p.importance = front ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        p.pkgList = new String[] {app.getPackageName()};
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(p));
    }

    private static String data(String message, String image) throws Exception {
        // org.json's put drops the key when the value is null, so data(null, ...) yields a payload
        // with no message key.
        return new JSONObject().put("title", "News").put("message", message).put("is_background", false)
                .put("image", image).put("timestamp", "2024-01-02 03:04:05").put("payload", new JSONObject()).toString();
    }

    private void push(String key, String value) throws Exception {
        // The from extra names the global topic; key and value carry either the data JSON or a
        // notification body.
        Intent intent = new Intent(app, MyFirebaseMessagingService.class).putExtra("from", "/topics/global").putExtra(key, value);
        // Calls create() and then startCommand with flags 0 and start id 1, as the system would
        // when starting the service.
        ServiceController<MyFirebaseMessagingService> c =
                Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        // Blocks until an empty task on the service's worker has run, or fails with
        // TimeoutException after 20 seconds, before the service is destroyed.
        c.get().worker.submit(() -> { }).get(20, TimeUnit.SECONDS);
        c.destroy();
        // Flushes the main looper so that posted UI work, such as a dialog, has run before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ShadowNotificationManager tray() {
        return shadowOf(app.getSystemService(NotificationManager.class));
    }

    @Test
    public void backgroundMessagePostsNotification100() throws Exception {
        inFront(false);
        push("data", data("Salam to all", ""));
        // Text-only messages use notification id 100.
        Notification n = tray().getNotification(100);
        assertEquals("News", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Salam to all", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The timestamp string is read in the default time zone, and Calendar months start at 0.
        assertEquals(new GregorianCalendar(2024, 0, 2, 3, 4, 5).getTimeInMillis(), n.when);
        // Tapping the notification opens MainActivity carrying the message text.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Salam to all", open.getStringExtra("message"));
    }

    @Test
    public void imageMessagePostsNotification101WithPictureElse100() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 3 by 2 PNG is built in memory, so the width checked below is 3.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free loopback port, and backlog 0 means the default
        // backlog.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Only paths under /p.png are served; any other path gets a 404 from the server.
        server.createContext("/p.png", x -> {
            x.sendResponseHeaders(200, png.size());
            x.getResponseBody().write(png.toByteArray());
            x.close();
        });
        server.start();
        // The base is built from the bound address and the chosen port.
        String base = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
        try {
            inFront(false);
            push("data", data("Salam", base + "/p.png"));
            // A downloaded image switches to id 101 with the picture attached, and no id 100 is
            // posted.
            Notification n = tray().getNotification(101);
            assertEquals("Salam", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertEquals(3, ((Bitmap) n.extras.getParcelable(Notification.EXTRA_PICTURE)).getWidth());
            assertNull(tray().getNotification(100));
            // A failed download falls back to a text notification under id 100.
            push("data", data("Salam", base + "/none.png"));
            assertEquals("Salam", tray().getNotification(100).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        } finally {
            // Stopped with no delay, inside finally so that a failed assert still frees the port.
            server.stop(0);
        }
    }

    @Test
    public void messageMissingKeyPostsNothing() throws Exception {
        inFront(false);
        // A payload without message puts nothing in the tray.
        push("data", data(null, ""));
        assertEquals(0, tray().size());
    }

    @Test
    public void messageInFrontShowsDialog() throws Exception {
        inFront(true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // With the app in front, a notification body is shown as a dialog.
        push("gcm.notification.body", "From the body");
        assertEquals("From the body", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        push("data", data("From the data", ""));
        // A data message also becomes a dialog, and neither message reaches the tray.
        assertEquals("From the data", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(0, tray().size());
        // The activity is run through pause, stop and destroy before the test ends.
        main.pause().stop().destroy();
    }

    @Test
    public void viewerBannerIsGone() throws Exception {
        ActivityController<ViewerActivity> viewer = Robolectric.buildActivity(ViewerActivity.class).setup();
        ViewerTest.settle();
        // The viewer's banner view must be GONE.
        assertEquals(View.GONE, viewer.get().findViewById(R.id.adView_view_YourSalat).getVisibility());
        viewer.pause().stop().destroy();
    }
}
