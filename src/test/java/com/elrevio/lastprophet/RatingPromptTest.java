/*
 * Drives the app's rating prompt through Robolectric by writing its launch counter and
 * first-launch time straight into the "apprater" preferences, then building MainActivity, whose
 * creation may show an AlertDialog. Each test seeds that state, launches, and then inspects the
 * newest dialog, the button pressed and any activity started afterwards. The tests rely on each
 * launch() counting as one more launch, and on a button's choice being saved before the next
 * launch.
 */
package com.elrevio.lastprophet;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RatingPromptTest {

    /**
     * One day in milliseconds (24 × 60 × 60 × 1000), used to move the stored first-launch time
     * into the past.
     */
    static final long DAY = 86400000L;
    MainActivity main;

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
    }

    /**
     * A count of 9 makes the next launch the tenth; the time is set daysAgo days back, and int ×
     * long widens to long, so large spans don't overflow.
     */
    private void seed(int daysAgo) {
        prefs().edit().putLong("launch_count", 9)
                .putLong("date_firstlaunch", System.currentTimeMillis() - daysAgo * DAY).commit();
    }

    // as if 5 more days went by
    private void fiveDaysPass() {
        // Moves the stored first launch five days earlier instead of moving the clock; with no
        // stored value it starts from 0.
        prefs().edit().putLong("date_firstlaunch", prefs().getLong("date_firstlaunch", 0) - 5 * DAY).commit();
    }

    private AlertDialog launch() {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog now = ShadowAlertDialog.getLatestAlertDialog();
        // Comparing by reference with the dialog seen before launching tells a newly shown prompt
        // from one left over, and gives null when none appeared.
        return now == before ? null : now;
    }

    private void press(int button) {
        AlertDialog prompt = launch();
        assertEquals("YOUR RATING MEANS A LOT TO US", shadowOf(prompt).getTitle());
        prompt.getButton(button).performClick();
        // Runs work the click posted to the main looper, such as starting the store page, before
        // the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void quiet(int launches) {
        for (int i = 0; i < launches; i++) {
            assertNull(launch());
        }
    }

    @Test
    public void promptAfterTenLaunchesAndFiveDays() {
        // Ten launches but only three days gives no prompt; the quiet launch raised the count, so
        // seed resets it to 9 before the six-day case.
        seed(3);
        quiet(1);
        seed(6);
        assertTrue(launch().isShowing());
    }

    @Test
    public void okOpensStorePageForGood() {
        seed(6);
        press(BUTTON_POSITIVE);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.elrevio.lastprophet", store.getDataString());
        quiet(1);
    }

    @Test
    public void okWithoutStoreAppOpensWebPage() {
        // With activity checks on, starting an intent that nothing resolves fails, so only the
        // registered web intent can succeed and the market link has to give way to it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.elrevio.lastprophet"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = browser.activityInfo.name = "browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        seed(6);
        press(BUTTON_POSITIVE);
        assertEquals(web.getData(), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void noThanksStopsForGood() {
        seed(6);
        press(BUTTON_NEGATIVE);
        assertNull(shadowOf(main).getNextStartedActivity());
        quiet(1);
    }

    @Test
    public void laterWaitsTenLaunchesAndFiveDays() {
        seed(6);
        press(BUTTON_NEUTRAL);
        fiveDaysPass();
        // Five days pass after Later, yet nine launches stay quiet and the tenth prompts; then ten
        // launches with no days passing stay quiet, so Later restarts both conditions.
        quiet(9);
        press(BUTTON_NEUTRAL);
        quiet(10);
        fiveDaysPass();
        assertNotNull(launch());
    }
}
