/*
 * Exercises the settings screen opened from MainActivity's navigation drawer, reaching its rows by
 * position inside the fragment's ScrollView and picking list entries in the dialogs they open.
 * Results are read back from the window's flags, the night bits of the resource configuration, a
 * chapter row's background and a ViewerActivity built afterwards, so choices must outlive the
 * settings fragment. Static fields and singletons are cleared around every test so that one test's
 * theme, repository or typeface cache can't leak into the next.
 */
package com.elrevio.lastprophet;

import static android.content.res.Configuration.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toolbar;

import app.database.ChapterRepository;
import app.ui.TypefaceCache;
import com.elrevio.lastprophet.viewer.ViewerActivity;
import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    ActivityController<MainActivity> controller;

    @Before
    @After
    public void reset() {
        // Runs both before and after each test, so even a test that fails midway hands the next
        // one a zero nightMode and a null shown, repository and cache.
        b.b.c.l.nightMode = 0;
        b.b.c.l.shown = null;
        ChapterRepository.instance = null;
        TypefaceCache.instance = null;
    }

    private MainActivity open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewGroup) controller.get().findViewById(R.id.nav_view)).getChildAt(2).performClick();
        idle();
        return controller.get();
    }

    private View row(int i) {
        View settings = controller.get().getFragmentManager().findFragmentById(R.id.main_container).getView();
        // The fragment's root is a ScrollView whose single child holds the rows; as the tests use
        // them, 0 is keep-screen-on, 1 the theme, 2 and 3 the fonts and 4 the size slider.
        return ((ViewGroup) ((ScrollView) settings).getChildAt(0)).getChildAt(i);
    }

    private void choose(int row, int item) {
        row(row).performClick();
        // Picks the item by its index in the single-choice list of the dialog the row just opened,
        // then idles so any recreation it triggers can run.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int night() {
        // Keeps only the night bits of uiMode, giving UI_MODE_NIGHT_YES, UI_MODE_NIGHT_NO or
        // undefined for comparison.
        return controller.get().getResources().getConfiguration().uiMode & UI_MODE_NIGHT_MASK;
    }

    private boolean screenOn(Activity a) {
        return (a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    private void touch(View v, int action, float x) {
        // Down time and event time are 0 and y is fixed at 5 inside the bar; only the action and
        // the x position vary.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 5, 0));
    }

    @Test
    public void opensFromDrawer() {
        MainActivity main = open();
        assertEquals("Settings", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        assertTrue(main.navigationView.getMenu().getItem(2).isChecked());
        assertNotNull(row(4));
    }

    @Test
    public void keepScreenOn() {
        MainActivity main = open();
        row(0).performClick();
        assertTrue(screenOn(main));
        // A ViewerActivity built afterwards must set the flag too, so the choice has to be stored
        // and not only applied to the open window.
        assertTrue(screenOn(Robolectric.buildActivity(ViewerActivity.class).setup().get()));
        row(0).performClick();
        assertFalse(screenOn(main));
    }

    @Test
    public void darkTheme() {
        MainActivity before = open();
        choose(1, 1);
        // Choosing dark recreates the activity, so the controller now yields a different instance.
        assertNotSame(before, controller.get());
        assertEquals(UI_MODE_NIGHT_YES, night());
        controller.get().onBackPressed();
        idle();
        // Back returns to the main list, whose first child is a chapter row.
        View chapter = ((ViewGroup) controller.get().fragmentManager.I("MAIN_FRAGMENT").getView()).getChildAt(0);
        int color = ((GradientDrawable) chapter.getBackground()).getColor().getDefaultColor();
        // The row's background RGB, written as six uppercase hex digits, must occur somewhere in
        // this string of allowed colors.
        assertTrue("9C132D1F59BA0C78A8118F70008F4A6D8C009191009C78007E50424A3229"
                .contains(String.format("%06X", color & 0xFFFFFF)));
    }

    @Test
    public void savedThemeAppliesAtAppStart() {
        b.s.j.a(RuntimeEnvironment.getApplication()).edit().putString("themePref", "dark").commit();
        // Rerunning Application.onCreate after saving "dark" checks that startup itself, not the
        // settings screen, applies the stored theme.
        RuntimeEnvironment.getApplication().onCreate();
        open();
        assertEquals(UI_MODE_NIGHT_YES, night());
    }

    @Test
    public void lightAndSystemThemes() {
        // The +night qualifier makes the system dark, so item 0 must override it and item 2 must
        // bring it back.
        RuntimeEnvironment.setQualifiers("+night");
        open();
        choose(1, 0);
        assertEquals(UI_MODE_NIGHT_NO, night());
        choose(1, 2);
        assertEquals(UI_MODE_NIGHT_YES, night());
    }

    @Test
    public void fontsAndSize() throws Exception {
        open();
        choose(2, 1);
        choose(3, 2);
        SeekBar bar = row(4).findViewById(R.id.seekbar);
        // Puts x 10/15 of the way along the track between the paddings; for example, width 320
        // with 16-pixel paddings gives 16 + 288 × 10 / 15 = 208.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 10f / 15;
        // A press at 0 followed by a move starts a drag, during which the value bubble must be
        // visible.
        touch(bar, MotionEvent.ACTION_DOWN, 0);
        touch(bar, MotionEvent.ACTION_MOVE, x);
        assertEquals("25", ((TextView) row(4).findViewById(R.id.tvNumber)).getText().toString());
        assertEquals(View.VISIBLE, row(4).findViewById(R.id.seekbar_value).getVisibility());
        touch(bar, MotionEvent.ACTION_UP, x);

        ViewerActivity viewer = Robolectric.buildActivity(ViewerActivity.class).setup().get();
        // Waits for the viewer's background loading to finish before its page text is read.
        ViewerTest.settle();
        TextView text = viewer.findViewById(R.id.viewer_content);
        assertEquals(25f, text.getTextSize(), 0.01);
        // assertSame needs the cache to hand back the very Typeface instance it loaded for the
        // viewer.
        assertSame(TypefaceCache.getInstance().loadTypeface(viewer, "fonts/DroidSerif.ttf"), text.getTypeface());
        TextPaint paint = new TextPaint();
        ((Spanned) text.getText()).getSpans(0, text.length(), CalligraphyTypefaceSpan.class)[0].updateDrawState(paint);
        assertSame(TypefaceUtils.load(viewer.getAssets(), "fonts/uthman.ttf"), paint.getTypeface());
    }
}
