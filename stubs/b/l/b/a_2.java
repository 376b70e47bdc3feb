/*
 * Stand-in for AndroidX's FragmentTransaction (shrunk name b.l.b.a_2), written from this app's
 * calls, over the framework's FragmentTransaction. The app's animations are view animations, which
 * the framework's transactions can't take, so the enter one is started here on the incoming
 * fragment's view once the commit has run; the others are kept but not run.
 */
package b.l.b;

import android.app.FragmentTransaction;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

public class a_2 {

    /** Enter, exit, pop-enter and pop-exit animations (anim ids, 0 = none). */
    public int b_4;
    public int c_4;
    public int d;
    public int e;
    private final FragmentTransaction transaction;
    private Fragment entering;

    public a_2(r manager) {
        transaction = manager.manager().beginTransaction();
    }

    /** Puts the fragment with the tag in the container: op 2 = replace, the only one this app uses. */
    public void d(int containerId, Fragment fragment, String tag, int op) {
        // op is ignored and every call replaces; AndroidX's transaction adds instead with op 1.
        transaction.replace(containerId, fragment, tag);
        entering = fragment;
    }

    /** Replaces the container's fragment. */
    public void e(int containerId, Fragment fragment) {
        d(containerId, fragment, null, 2);
    }

    /** Adds the transaction to the back stack. */
    public void c(String name) {
        transaction.addToBackStack(name);
    }

    public void f(int enter, int exit, int popEnter, int popExit) {
        b_4 = enter;
        c_4 = exit;
        d = popEnter;
        e = popExit;
    }

    /** Commits; the transaction runs later on the main thread, in order with the others. */
    public void h() {
        transaction.commit();
        if (b_4 != 0) {
            int enter = b_4;
            new Handler(Looper.getMainLooper()).post(() -> {
                View view = entering.getView();
                if (view != null) {
                    view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), enter));
                }
            });
        }
    }
}
