/*
 * Shows the settings screen. E0 inflates the hierarchy from R.xml.preferences, optionally narrows
 * it to a nested screen, installs it as root and attaches change handlers to the KeepScreenOn
 * switch and the themePref list. g0 registers the fragment on the shared preferences from V.c()
 * and updates the MainActivity toolbar title, navigation item and drawer toggle. b0 unregisters
 * the fragment, so the two calls must stay paired.
 */
package app.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import b.s.f_2;
import b.s.i;
import b.s.j;
import b.s.m;

import com.elrevio.lastprophet.MainActivity;
import com.elrevio.lastprophet.R;

public class SettingsFragment extends f_2 implements 
        Preference.d_2, SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public void E0(Bundle savedInstanceState, String rootKey) {
        // Load the preferences from an XML resource
        j mPreferenceManager = V;
        // Inflation needs V, so calling E0 before V exists fails at once with a RuntimeException.
        if (mPreferenceManager == null) {
            throw new RuntimeException(
                    "This should be called after super.onCreate.");
        }
        Context themedContext = m();
        // mPreferenceManager.e is true only while the XML is inflated and any pending editor is
        // applied. It is reset below.
        mPreferenceManager.e = true;
        i p = new i(themedContext, mPreferenceManager);
        XmlResourceParser parser = themedContext.getResources().getXml(R.xml.preferences);
        PreferenceScreen mPreferenceScreen;
        // The parser is closed in finally, so it is released even when inflation throws.
        try {
            mPreferenceScreen = (PreferenceScreen) p.c(parser, null);
        } finally {
            parser.close();
        }
        mPreferenceScreen.w(mPreferenceManager);
        SharedPreferences.Editor editor = mPreferenceManager.d;
        if (editor != null) {
            editor.apply();
        }
        mPreferenceManager.e = false;
        // A non-null rootKey narrows the shown screen to the nested preference with that key. Any
        // result that isn't a PreferenceScreen, null included, throws IllegalArgumentException.
        if (rootKey != null) {
            Preference preference
                    = mPreferenceScreen.O(rootKey);
            if (!(preference instanceof PreferenceScreen)) {
                throw new IllegalArgumentException("Preference object with key "
                        + rootKey + " is not a PreferenceScreen");
            }
            mPreferenceScreen = (PreferenceScreen) preference;
        }

        PreferenceGroup oldRoot = mPreferenceManager.g;
        // The comparison is by reference, so installing the same screen again skips both A() on
        // the old root and the message below.
        if (mPreferenceScreen != oldRoot) {
            if (oldRoot != null) {
                oldRoot.A();
            }
            mPreferenceManager.g = mPreferenceScreen;
            if (mPreferenceScreen != null) {
                X = true;
                // Message 1 is queued only when Y is set and none is pending, so repeated installs
                // don't stack duplicates.
                if (Y && !a0.hasMessages(1)) {
                    a0.obtainMessage(1).sendToTarget();
                }
            }
        }

        PreferenceGroup root = V.g;
        // The lookup is cast straight to SwitchPreferenceCompat, so a KeepScreenOn key on another
        // preference type throws ClassCastException. A null result leaves no handler.
        SwitchPreferenceCompat keepScreenOnPref = root != null ? (SwitchPreferenceCompat) root.O("KeepScreenOn") : null;
        if (keepScreenOnPref != null) {
            keepScreenOnPref.f = new Preference.d_2() {
                @Override
                public boolean b(Preference preference, Object newValue) {
                    // The new value is unboxed to a primitive boolean, which sets or clears the
                    // keep-screen-on flag on the window from j().
                    boolean keepScreenOn = (boolean) newValue;
                    // Update the setting when the user toggles the preference
                    if (keepScreenOn) {
                        j().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                    } else {
                        j().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                    return true;
                }
            };
        }

        // Unlike KeepScreenOn, this preference is found through e instead of on V.g. Each chosen
        // value string is handed to m.a.
        ListPreference themePref = (ListPreference) e("themePref");
        if (themePref != null) {
            themePref.f = new Preference.d_2() {
                @Override
                public boolean b(Preference preference, Object newValue) {
                    String themeKey = (String) newValue;
                    m.a(themeKey);
                    return true;
                }
            };

        }
    }


// Override onCreateView
    @Override
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.R(inflater, container, savedInstanceState);
    }

    @Override
    public boolean b(Preference preference, Object newValue) {
        return true;
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }

    @Override
    public void b0() {
        // unregister listener
        V.c().unregisterOnSharedPreferenceChangeListener(this);
        D = true;
    }


    @Override
    public void g0() {
        D = true;
        // register listener

        V.c().registerOnSharedPreferenceChangeListener(this);

        // The toolbar and navigation updates run only when j() is non-null, and they cast it to
        // MainActivity. The static drawer toggle call runs either way.
        if (j() != null) {
            // set toolbar title
            ((MainActivity) j()).r().q(R.string.nav_settings);
            ((MainActivity) j()).checkNavigationItem(2);
        }
        MainActivity.drawerToggle.f(true);
    }

}
