/*
 * Tests MainActivity's toolbar, drawer, back handling and push dialog, and supplies the static
 * helpers that DrawerScreensTest imports. The helpers open the drawer through the toolbar's image
 * button, tap drawer children by index, read the fragment in main_container and pump the main
 * looper after each action. Because statics outlive an activity in the same JVM, reset clears them
 * before and after every test.
 */
package com.elrevio.lastprophet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.reflect.Field;

import app.database.ChapterRepository;
import app.ui.TypefaceCache;
import app.fragment.BookmarkFragment;
import app.fragment.MainFragment;
import com.elrevio.lastprophet.viewer.ViewerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    @After
    public void clean() throws Exception {
        reset();
    }

    /**
     * Any static left set would carry one test's activity or receivers into the next.
     */
    static void reset() throws Exception {
        MainActivity.drawerToggle = null;
        ChapterRepository.instance = null;
        TypefaceCache.instance = null;
        b.b.c.l.shown = null;
        // LocalBroadcastManager offers no public way to drop its instance, so its private static
        // mInstance is set to null through reflection; receivers registered by earlier activities
        // go with it.
        Field f = LocalBroadcastManager.class.getDeclaredField("mInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    static void idle() {
        // Runs all tasks queued on the main looper, so clicks and broadcasts take effect before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MainActivity start() {
        // setup() runs create, start, resume and visible, and the idle then flushes work posted
        // during them.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return a;
    }

    static Toolbar bar(Activity a) {
        return a.findViewById(R.id.toolbar);
    }

    static boolean drawerOpen(MainActivity a) {
        // isShown is true only when the view and all its ancestors are visible; the tests use it
        // as the drawer's open state.
        return a.findViewById(R.id.nav_view).isShown();
    }

    static void openDrawer(MainActivity a) {
        Toolbar t = bar(a);
        // Clicks every ImageButton in the toolbar; the navigation button is expected to be the
        // only one.
        for (int i = 0; i < t.getChildCount(); i++) {
            if (t.getChildAt(i) instanceof ImageButton) t.getChildAt(i).performClick();
        }
        idle();
    }

    static void tapItem(MainActivity a, int index) {
        // Opens the drawer only when it is closed, since clicking the toolbar button again would
        // close it.
        if (!drawerOpen(a)) openDrawer(a);
        ((ViewGroup) a.findViewById(R.id.nav_view)).getChildAt(index).performClick();
        idle();
    }

    static Object screen(Activity a) {
        // Uses the framework FragmentManager, not an androidx one, to find the fragment in
        // main_container.
        return a.getFragmentManager().findFragmentById(R.id.main_container);
    }

    private static void back(Activity a) {
        // Both down and up are sent because an activity acts on back only when the up follows a
        // tracked down.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void mainScreenShowsTitle() {
        MainActivity a = start();
        // The toolbar title on home is Chapters.
        assertEquals("Chapters", bar(a).getTitle().toString());
        assertTrue(screen(a) instanceof MainFragment);
        assertFalse(drawerOpen(a));
    }

    @Test
    public void toolbarButtonOpensDrawerWithItems() {
        MainActivity a = start();
        openDrawer(a);
        assertTrue(drawerOpen(a));
        ViewGroup nav = a.findViewById(R.id.nav_view);
        // Six entries in this order; other tests tap them by these indices.
        String[] titles = {"Home", "Bookmarks", "Settings", "App info", "About", "Rate the app"};
        assertEquals(titles.length, nav.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) nav.getChildAt(i)).getText().toString());
        }
        // While the drawer is open, the navigation button is described as Close menu; after it
        // closes, the description reads Open menu.
        assertEquals("Close menu", bar(a).getNavigationContentDescription().toString());
    }

    @Test
    public void tapBesideDrawerClosesIt() {
        MainActivity a = start();
        openDrawer(a);
        View root = a.findViewById(R.id.drawer_layout);
        long t = SystemClock.uptimeMillis();
        // A touch at x 100 lands on the open drawer and leaves it open; a touch at x 300 lands
        // beside it and closes it.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        assertTrue(drawerOpen(a));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        assertFalse(drawerOpen(a));
    }

    @Test
    public void drawerItemOpensScreenAndClosesDrawer() {
        MainActivity a = start();
        tapItem(a, 1);
        assertFalse(drawerOpen(a));
        assertTrue(screen(a) instanceof BookmarkFragment);
        assertEquals("Open menu", bar(a).getNavigationContentDescription().toString());
    }

    @Test
    public void backClosesDrawerThenReturnsHomeThenLeaves() {
        MainActivity a = start();
        // From App info with the drawer open, three backs in turn close the drawer, return home
        // and finish the activity.
        tapItem(a, 3);
        openDrawer(a);
        back(a);
        assertFalse(drawerOpen(a));
        assertFalse(a.isFinishing());
        back(a);
        assertTrue(screen(a) instanceof MainFragment);
        assertEquals("Chapters", bar(a).getTitle().toString());
        assertFalse(a.isFinishing());
        back(a);
        assertTrue(a.isFinishing());
    }

    /**
     * The message includes the activity's toString, so each call's dialog text is unique and
     * cannot match an earlier dialog.
     */
    private static void assertPushDialog(ActivityController<? extends Activity> c) throws Exception {
        c.setup();
        ViewerTest.settle();
        LocalBroadcastManager.getInstance(c.get()).sendBroadcast(new Intent("pushNotification").putExtra("message", "Hello " + c.get()));
        idle();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals("Hello " + c.get(), shadowOf(d).getMessage().toString());
        assertEquals("New message", shadowOf(d).getTitle().toString());
        // After pause, a broadcast must show nothing, so the latest dialog stays the same object.
        c.pause();
        LocalBroadcastManager.getInstance(c.get()).sendBroadcast(new Intent("pushNotification").putExtra("message", "Late"));
        idle();
        assertSame(d, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void pushDialogShowsOnlyWhileInFront() throws Exception {
        // Run for both activities, since each one shows the pushNotification dialog itself.
        assertPushDialog(Robolectric.buildActivity(MainActivity.class));
        assertPushDialog(Robolectric.buildActivity(ViewerActivity.class));
    }
}
