/*
 * Stand-in for AndroidX's AppCompatActivity (shrunk name b.b.c.l), written from this app's calls,
 * on android.app.Activity: the toolbar as action bar, the fragment manager, the default back
 * action and the app's night mode.
 */
package b.b.c;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.widget.Toolbar;

import b.l.b.r;

public class l extends Activity {

    /** The app's night mode: 0 follows the system, else Configuration.UI_MODE_NIGHT_NO or _YES. */
    public static int nightMode;
    /** The activity in front, or null. */
    public static l shown;

    /** The activity's default back action. */
    public final BackDispatcher f = new BackDispatcher();

    /** Sets the app's night mode and recreates the activity in front when it changes. */
    public static void setDefaultNightMode(int mode) {
        if (mode == nightMode) {
            return;
        }
        nightMode = mode;
        if (shown != null) {
            // Only the resumed activity is recreated; AppCompatDelegate applies the change to
            // every started activity.
            shown.recreate();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        if (nightMode != 0) {
            Configuration night = new Configuration();
            night.uiMode = nightMode;
            applyOverrideConfiguration(night);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        shown = this;
    }

    @Override
    protected void onPause() {
        if (shown == this) {
            shown = null;
        }
        super.onPause();
    }

    public Delegate q() {
        return new Delegate();
    }

    /** The action bar, or null when there is none. */
    public Bar r() {
        ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new Bar(actionBar);
    }

    /** The fragment manager. */
    public r m() {
        return new r(this);
    }

    public class Delegate {
        /** Makes the toolbar the action bar. */
        public void A(Toolbar toolbar) {
            setActionBar(toolbar);
        }
    }

    public class BackDispatcher {
        /** The framework's back action, never a subclass's onBackPressed. */
        public void a() {
            // No registered back callbacks are consulted; the AndroidX dispatcher runs enabled
            // ones first and falls back to this only when none is.
            l.super.onBackPressed();
        }
    }

    public static class Bar {
        public final ActionBar actionBar;

        public Bar(ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        public void r(CharSequence title) {
            actionBar.setTitle(title);
        }

        public void q(int resId) {
            actionBar.setTitle(resId);
        }

        /** Shows the home/up button. */
        public void m(boolean showHomeAsUp) {
            actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }
}
