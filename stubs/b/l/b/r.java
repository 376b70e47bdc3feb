/*
 * Stand-in for AndroidX's FragmentManager (shrunk name b.l.b.r), written from this app's calls:
 * the activity's framework FragmentManager under the member names the app uses.
 */
package b.l.b;

import android.app.Activity;
import android.app.FragmentManager;

import androidx.fragment.app.Fragment;

public class r {

    public final Activity activity;

    public r(Activity activity) {
        this.activity = activity;
    }

    public FragmentManager manager() {
        return activity.getFragmentManager();
    }

    /** Runs the pending transactions. */
    public boolean E() {
        return manager().executePendingTransactions();
    }

    /** The back stack's size. */
    public int L() {
        return manager().getBackStackEntryCount();
    }

    /** Pops the back stack. */
    public void Y() {
        manager().popBackStack();
    }

    /** The fragment with this tag, added or on the back stack, or null. */
    public Fragment I(String tag) {
        return (Fragment) manager().findFragmentByTag(tag);
    }
}
