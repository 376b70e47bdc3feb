package app.ui;

import android.view.Gravity;

import b.l.b.r;

import com.elrevio.lastprophet.MainActivity;
import com.elrevio.lastprophet.R;

public class ShowTertiaryFragment implements Runnable {
    
    public final MainActivity activity;

    public ShowTertiaryFragment(MainActivity activity) {
        this.activity = activity;
    }

    // Shows the fragment in the container and closes the drawer
    public void run() {
        // This class uses appInfoFragment and does nothing if it is null or if G() is true.
        if (activity.appInfoFragment != null && !activity.appInfoFragment.G()) {
            r fm = activity.m();
            b.l.b.a_2 ft = new b.l.b.a_2(fm);
            ft.f(R.anim.enter_from_left, R.anim.exit_to_right,
                    R.anim.enter_from_right, 0);
            ft.e(R.id.main_container, activity.appInfoFragment);
            // Passes "MAIN_FRAGMENT", the string RestoreMainFragment looks up with I().
            ft.c("MAIN_FRAGMENT");
            // Y() runs only when L() is positive; h() runs after the drawer closes.
            if (activity.fragmentManager.L() > 0)
                activity.fragmentManager.Y();
            activity.drawerLayout.b(Gravity.START);
            ft.h();
        }
    }
}
