/*
 * Checks every drawer entry of MainActivity. Each entry must show its screen, title and checked
 * state. The bookmark list must reflect a bookmark made in the viewer and open the viewer from its
 * row, and each rating-prompt button must have its effect. The test reuses MainScreenTest's static
 * helpers, including its reset of shared statics before and after each test. Drawer indices run
 * Home 0, Bookmarks 1, Settings 2, App info 3, About 4 and Rate 5.
 */
package com.elrevio.lastprophet;

import static com.elrevio.lastprophet.MainScreenTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import app.fragment.*;
import app.settings.SettingsFragment;
import com.elrevio.lastprophet.viewer.ViewerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {

    @Before
    @After
    public void clean() throws Exception {
        reset();
    }

    /**
     * Taps entry 1 and returns the root view of the bookmark screen, which this test expects to be
     * a ListView.
     */
    private static ListView bookmarks(MainActivity a) {
        tapItem(a, 1);
        return (ListView) ((Fragment) screen(a)).getView();
    }

    @Test
    public void eachItemShowsItsScreen() {
        MainActivity a = start();
        Menu menu = a.navigationView.getMenu();
        // Indexed by drawer position, so screens[i] is the screen class expected after tapping
        // entry i.
        Class<?>[] screens = {MainFragment.class, BookmarkFragment.class, SettingsFragment.class,
                AppInfoFragment.class, AboutUsFragment.class};
        // Visiting 1 to 4 and then 0 changes the screen at every step and ends on home.
        for (int i : new int[] {1, 2, 3, 4, 0}) {
            tapItem(a, i);
            assertEquals(screens[i], screen(a).getClass());
            // Home shows Chapters rather than its drawer label Home; every other screen shows its
            // entry's title.
            assertEquals(i == 0 ? "Chapters" : menu.getItem(i).getTitle(), bar(a).getTitle().toString());
            assertTrue(menu.getItem(i).isChecked());
            // The drawer is reopened because tapping an entry closes it, and child i must then be
            // activated.
            openDrawer(a);
            assertTrue(a.navigationView.getChildAt(i).isActivated());
        }
    }

    @Test
    public void noBookmarkShowsEmptyList() {
        ListView list = bookmarks(start());
        // A fresh install has no bookmarks, so the list is empty.
        assertEquals(0, list.getCount());
    }

    @Test
    public void bookmarkedChapterIsListedAndOpensViewer() throws Exception {
        // The controller is kept so that the main activity can be paused and resumed around the
        // viewer visit.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        ListView list = bookmarks(c.get());
        c.pause();
        // The viewer opens at position 1, and its shown title is kept to compare with the bookmark
        // row.
        ViewerActivity v = Robolectric.buildActivity(ViewerActivity.class,
                new Intent().putExtra("position", 1)).setup().get();
        ViewerTest.settle();
        String title = ((TextView) v.findViewById(R.id.viewer_title)).getText().toString();
        v.findViewById(R.id.viewer_content).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bookmark_layout).performClick();
        // Resuming brings the bookmark screen back, and that screen rereads the bookmark table
        // each time it shows.
        c.resume();
        idle();
        // Exactly one row, carrying the viewer's title, proves the bookmark was stored.
        assertEquals(1, list.getChildCount());
        assertEquals(title, ((TextView) list.getChildAt(0).findViewById(R.id.chapterName)).getText().toString());
        list.getChildAt(0).performClick();
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(ViewerActivity.class.getName(), next.getComponent().getClassName());
        // The row reopens the viewer at position 1, the chapter that was bookmarked.
        assertEquals(1, next.getIntExtra("position", -1));
    }

    @Test
    public void rateOkOpensStorePage() {
        MainActivity a = start();
        // Entry 5 is Rate the app, which opens the rating prompt instead of a screen.
        tapItem(a, 5);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // The positive button opens the market-scheme details page for this package.
        assertEquals("market://details?id=com.elrevio.lastprophet", next.getDataString());
    }

    @Test
    public void rateLaterAndRatedShowToasts() {
        MainActivity a = start();
        // Buttons and expected toasts are paired by index: the negative button with the first
        // toast and the neutral button with the second.
        int[] buttons = {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL};
        String[] toasts = {"InshaAllah!", "JazakaAllah!"};
        for (int i = 0; i < 2; i++) {
            // The prompt is reopened each round because clicking a button dismisses it.
            tapItem(a, 5);
            ShadowAlertDialog.getLatestAlertDialog().getButton(buttons[i]).performClick();
            idle();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
    }
}
