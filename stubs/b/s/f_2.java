/*
 * Stand-in for AndroidX's PreferenceFragmentCompat (shrunk name b.s.f_2), written from this app's
 * calls: a fragment showing one row per preference of its manager's root, in a scrolling list.
 */
package b.s;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

public abstract class f_2 extends Fragment {

    public j V;
    /** Has preferences. */
    public boolean X;
    /** The view is made. */
    public boolean Y;
    /** Message 1 shows the rows. */
    public final Handler a0 = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                bindPreferences();
            }
        }
    };
    private LinearLayout list;

    /** Sets the preferences, under rootKey when not null. */
    public abstract void E0(Bundle savedInstanceState, String rootKey);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        V = new j(m());
        // rootKey is always null here; PreferenceFragmentCompat passes the root key from its
        // arguments.
        E0(savedInstanceState, null);
    }

    @Override
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(m());
        list = new LinearLayout(m());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        Y = true;
        if (X) {
            bindPreferences();
        }
        return scroll;
    }

    private void bindPreferences() {
        list.removeAllViews();
        PreferenceGroup root = V.g;
        // Only the root's direct children get rows; nested groups are not flattened, unlike
        // PreferenceFragmentCompat, which lists their children too.
        for (int k = 0; k < root.getPreferenceCount(); k++) {
            Preference preference = root.getPreference(k);
            View row = LayoutInflater.from(m()).inflate(preference.F, list, false);
            list.addView(row);
            preference.x(new l(row));
        }
    }

    /** The preference with this key, or null. */
    public Preference e(CharSequence key) {
        return V.g.O(key);
    }
}
