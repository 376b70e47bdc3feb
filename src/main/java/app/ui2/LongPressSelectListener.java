package app.ui2;

import android.view.View;

// Makes the text of a verse's content field selectable on long press.
public class LongPressSelectListener implements View.OnLongClickListener {

    public final VerseAdapter.ViewHolder holder;

    // The constructor for LongPressSelectListener class.
    public LongPressSelectListener(VerseAdapter verseAdapter, VerseAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        // Select text
        holder.content.setTextIsSelectable(true);

        // Returning false leaves the long press unconsumed, so the view's own long-press handling
        // still runs.
        return false;
    }
}
