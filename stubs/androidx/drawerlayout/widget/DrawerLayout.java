/*
 * Stand-in for AndroidX's DrawerLayout, written from this app's calls: a FrameLayout whose child
 * with layout_gravity start is the drawer, hidden until opened and drawn over the content; each
 * open and close is told to the listeners in u; a tap beside the open drawer closes it.
 */
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public class DrawerLayout extends FrameLayout {

    /** The drawer listeners; null until the app fills it. */
    public List<DrawerListener> u;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (((LayoutParams) child.getLayoutParams()).gravity == Gravity.START) {
            // Drawers here show or hide at once, with no sliding or edge swipe, unlike AndroidX's
            // animated DrawerLayout.
            child.setVisibility(GONE);
            // Taps on the drawer don't fall through to the content.
            child.setClickable(true);
        }
    }

    /** Whether the drawer with this gravity is open. */
    public boolean n(int gravity) {
        // With no such drawer this throws, where AndroidX's isDrawerOpen returns false.
        return drawer(gravity).getVisibility() == VISIBLE;
    }

    public void openDrawer(int gravity) {
        setOpen(gravity, true);
    }

    /** Closes the drawer with this gravity. */
    public void b(int gravity) {
        setOpen(gravity, false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && n(Gravity.START)
                && ev.getX() > drawer(Gravity.START).getRight()) {
            b(Gravity.START);
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private View drawer(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            if (((LayoutParams) getChildAt(i).getLayoutParams()).gravity == gravity) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private void setOpen(int gravity, boolean open) {
        if (n(gravity) == open) {
            return;
        }
        View drawer = drawer(gravity);
        drawer.setVisibility(open ? VISIBLE : GONE);
        if (u != null) {
            for (DrawerListener listener : u) {
                // Listeners get a single offset, 1 or 0, rather than AndroidX's running fractions.
                listener.onDrawerSlide(drawer, open ? 1 : 0);
                if (open) {
                    listener.onDrawerOpened(drawer);
                } else {
                    listener.onDrawerClosed(drawer);
                }
            }
        }
    }
}
