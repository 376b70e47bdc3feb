/*
 * Runs a single fragment transaction that swaps the fragment found under the "MAIN_FRAGMENT" tag
 * back into main_container with slide animations, and closes the start drawer.
 */
package app.ui;

import android.view.Gravity;

import androidx.fragment.app.Fragment;

import b.l.b.r;

import com.elrevio.lastprophet.MainActivity;
import com.elrevio.lastprophet.R;

public class RestoreMainFragment implements Runnable {

    public final MainActivity activity;

    public RestoreMainFragment(MainActivity activity) {
        this.activity = activity;
    }

    // Puts the fragment tagged "MAIN_FRAGMENT" back into the container and closes the drawer
    public void run() {
        Fragment frag = activity.m()
                .I("MAIN_FRAGMENT");
        // When no fragment has that tag, or G() reports true, the method returns without building
        // a transaction, so the screen stays as it was.
        if (frag != null && !frag.G()) {
            r fm = activity.m();
            b.l.b.a_2 ft = new b.l.b.a_2(fm);
            ft.f(R.anim.slide_in_left, R.anim.slide_out_right, 0, 0);
            ft.e(R.id.main_container, frag);
            // L() and Y() are called on activity.fragmentManager, a field separate from the
            // manager returned by m(), and the drawer is closed before ft.h() runs.
            if (activity.fragmentManager.L() > 0)
                activity.fragmentManager.Y();
            activity.drawerLayout.b(Gravity.START);
            ft.h();
        }
    }
}
