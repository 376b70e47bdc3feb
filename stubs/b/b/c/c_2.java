/*
 * Stand-in for AndroidX's ActionBarDrawerToggle (shrunk name b.b.c.c_2), written from this app's
 * calls: the toolbar's navigation button shows three bars that turn into an arrow as the drawer
 * opens, and opens or closes the drawer.
 */
package b.b.c;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class c_2 implements DrawerLayout.DrawerListener {

    /** The drawer. */
    public final DrawerLayout b;
    /** Whether the indicator is enabled. */
    public boolean e = true;
    /** The indicator. */
    public final DrawerArrowDrawable c_4;
    /** The descriptions (string ids) of the button while the drawer is closed (f) or open (g). */
    public final int f;
    public final int g;
    private final Toolbar toolbar;

    public c_2(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDescRes, int closeDescRes) {
        b = drawerLayout;
        this.toolbar = toolbar;
        c_4 = new DrawerArrowDrawable(activity.getResources().getDisplayMetrics().density);
        f = openDescRes;
        g = closeDescRes;
        // Each click toggles the drawer here, even with the indicator disabled;
        // ActionBarDrawerToggle then hands the click to its own navigation listener instead.
        toolbar.setNavigationOnClickListener(v -> h());
    }

    /** Enables the indicator: true shows it on the toolbar. */
    public void f(boolean enable) {
        e = enable;
        // false leaves the indicator on the toolbar, where ActionBarDrawerToggle puts the
        // home-as-up icon back.
        if (enable) {
            e(c_4, b.n(Gravity.START) ? g : f);
        }
    }

    /** The indicator's position, 0 closed to 1 open. */
    public void g(float position) {
        c_4.setProgress(position);
    }

    /** Sets the toolbar's navigation icon and its description. */
    public void e(Drawable icon, int descRes) {
        toolbar.setNavigationIcon(icon);
        toolbar.setNavigationContentDescription(descRes);
    }

    /** Opens the drawer if closed, else closes it. */
    public void h() {
        if (b.n(Gravity.START)) {
            b.b(Gravity.START);
        } else {
            b.openDrawer(Gravity.START);
        }
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        g(slideOffset);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        if (e) {
            // Only the description changes here; ActionBarDrawerToggle also sets the arrow fully
            // open or closed, so this drawing keeps the last slide offset.
            toolbar.setNavigationContentDescription(g);
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        if (e) {
            toolbar.setNavigationContentDescription(f);
        }
    }

    /** Three white bars that turn into an arrow as the progress goes from 0 to 1. */
    public static class DrawerArrowDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float dp;
        private float progress;

        public DrawerArrowDrawable(float dp) {
            this.dp = dp;
            // The colour is fixed white, where the AppCompat drawable takes its colour from the
            // theme.
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(2 * dp);
        }

        public void setProgress(float progress) {
            this.progress = progress;
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            float half = 9 * dp, gap = 6 * dp, head = 7 * dp, p = progress;
            float x = getBounds().exactCenterX(), y = getBounds().exactCenterY();
            canvas.save();
            canvas.rotate(180 * p, x, y);
            canvas.drawLine(x - half, y, x + half, y, paint);
            for (int side = -1; side <= 1; side += 2) {
                canvas.drawLine(x - half + (2 * half - head) * p, y + side * (gap + (head - gap) * p),
                        x + half, y + side * gap * (1 - p), paint);
            }
            canvas.restore();
        }

        @Override
        public int getIntrinsicWidth() {
            return (int) (24 * dp);
        }

        @Override
        public int getIntrinsicHeight() {
            return (int) (24 * dp);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
