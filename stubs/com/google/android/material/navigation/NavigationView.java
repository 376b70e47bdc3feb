/*
 * Stand-in for Material's NavigationView, written from this app's calls: the drawer's view, showing
 * the menu of its app:menu attribute as rows (the checked one highlighted) and telling its listener
 * of a tapped item.
 */
package com.google.android.material.navigation;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class NavigationView extends LinearLayout {

    /** Hears a tapped item. The app checks items itself (MainActivity.checkNavigationItem). */
    public interface a_2 {
        boolean a(MenuItem item);
    }

    private final Menu menu;
    private a_2 listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        menu = new PopupMenu(context, this).getMenu();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (attrs.getAttributeName(i).equals("menu")) {
                new MenuInflater(context).inflate(attrs.getAttributeResourceValue(i, 0), menu);
            }
        }
        int dp16 = (int) (16 * getResources().getDisplayMetrics().density);
        // Rows are built once, with titles only, so items added to getMenu() later get no row,
        // unlike the real view.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setTextSize(16);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinHeight(3 * dp16);
            row.setPadding(dp16, 0, dp16, 0);
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[] {android.R.attr.state_activated}, new ColorDrawable(0x40808080));
            row.setBackground(background);
            row.setOnClickListener(v -> {
                // Unlike the real view, a missing listener throws here, and a true answer does not
                // check the item.
                listener.a(item);
                refresh();
            });
            addView(row);
        }
    }

    public void setNavigationItemSelectedListener(a_2 listener) {
        this.listener = listener;
    }

    public Menu getMenu() {
        return menu;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            refresh();
        }
    }

    /** Highlights the checked item's row. */
    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setActivated(menu.getItem(i).isChecked());
        }
    }
}
