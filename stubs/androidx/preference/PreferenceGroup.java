/*
 * Stand-in for AndroidX's PreferenceGroup, written from this app's calls: a preference holding
 * children.
 */
package androidx.preference;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import b.s.j;

import java.util.ArrayList;
import java.util.List;

public class PreferenceGroup extends Preference {

    private final List<Preference> children = new ArrayList<>();

    public PreferenceGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPreference(Preference preference) {
        // Unlike AndroidX, a duplicate is added again, and a child added after w is not attached
        // to the manager.
        children.add(preference);
    }

    public int getPreferenceCount() {
        return children.size();
    }

    public Preference getPreference(int index) {
        return children.get(index);
    }

    /** The preference with this key at any depth, or null. */
    public Preference O(CharSequence key) {
        for (Preference child : children) {
            if (TextUtils.equals(key, child.key)) {
                return child;
            }
            Preference found = child instanceof PreferenceGroup ? ((PreferenceGroup) child).O(key) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Override
    public void w(j preferenceManager) {
        super.w(preferenceManager);
        for (Preference child : children) {
            child.w(preferenceManager);
        }
    }

    @Override
    public void A() {
        super.A();
        for (Preference child : children) {
            child.A();
        }
    }
}
