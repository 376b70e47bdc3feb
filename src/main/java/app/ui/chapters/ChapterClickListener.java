/*
 * Opens ViewerActivity for the clicked chapter, passing its index in the "position" extra. The
 * adapter passed to the constructor is not stored, and only the holder and the entry are kept.
 */
package app.ui.chapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.data.ChapterEntry;

import com.elrevio.lastprophet.viewer.ViewerActivity;

public class ChapterClickListener implements View.OnClickListener {

    public final ChapterAdapter.ChapterViewHolder holder;
    public final ChapterEntry chapter;

    public ChapterClickListener(ChapterAdapter adapter, ChapterAdapter.ChapterViewHolder holder, ChapterEntry chapter) {
        this.holder = holder;
        this.chapter = chapter;
    }

    @Override
    public void onClick(View view) {
        Context context = holder.itemView.getContext();
        Intent intent = new Intent(view.getContext(), ViewerActivity.class);
        // The chapterId is reduced by one, so a chapter with chapterId 5 is sent as position 4.
        intent.putExtra("position", chapter.chapterId - 1);
        context.startActivity(intent);
    }
}
