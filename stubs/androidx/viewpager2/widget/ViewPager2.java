/*
 * Stand-in for AndroidX's ViewPager2, written from this app's calls: a FrameLayout showing one
 * page at a time, a holder the adapter made and bound to that page; a horizontal swipe or c(int,
 * boolean) moves to another page, and each page shown is told to the callbacks in d.a.
 */
package androidx.viewpager2.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ViewPager2 extends FrameLayout {

    /** The page change callbacks, in d.a. */
    public final PageChangeCallbacks d = new PageChangeCallbacks();
    /** o.a.m: a fake drag is running (never here). */
    public final FakeDrag o = new FakeDrag();
    RecyclerView.Adapter adapter;
    int current;
    float downX, downY;
    final int touchSlop;
    final DataSetObserver observer = new DataSetObserver() {
        public void onChanged() {
            show(current);
        }
    };

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.a.unregisterObserver(observer);
        }
        this.adapter = adapter;
        adapter.a.registerObserver(observer);
        show(0);
    }

    public int getCurrentItem() {
        return current;
    }

    /** Goes to that page. */
    public void c(int item, boolean smooth) {
        // smooth is ignored and the page changes at once, where ViewPager2 animates the scroll
        // when it is true.
        show(item);
    }

    void show(int item) {
        removeAllViews();
        int count = adapter.getItemCount();
        if (count == 0) {
            return;
        }
        current = Math.max(0, Math.min(item, count - 1));
        // Every page shown gets a newly created holder with view type 0; ViewPager2 recycles
        // holders through its RecyclerView.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(this, 0);
        adapter.bindViewHolder(holder, current);
        addView(holder.itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        for (e_2 callback : d.a) {
            callback.b(current, 0f, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            return false;
        }
        float dx = Math.abs(ev.getX() - downX);
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dx = ev.getX() - downX;
        int next = current + (dx < 0 ? 1 : -1);
        // The page moves only on release, by one page, once the swipe passed a quarter of the
        // width; ViewPager2 moves the page with the finger while dragging.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > getWidth() / 4f
                && adapter != null && next >= 0 && next < adapter.getItemCount()) {
            show(next);
        }
        return true;
    }

    public static class PageChangeCallbacks {
        public final List<e_2> a = new ArrayList<>();
    }

    public static class FakeDrag {
        public final DragState a = new DragState();
    }

    public static class DragState {
        /** A fake drag is running. */
        public boolean m;
    }

    /** A page change callback. */
    public abstract static class e_2 {
        /** A page is shown: b(position, 0f, 0). */
        public void b(int position, float positionOffset, int positionOffsetPixels) {
        }
    }
}
