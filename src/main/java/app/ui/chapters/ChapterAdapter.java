/*
 * Binds a list of ChapterEntry items to rows inflated from row_view. Each bind sets the chapter
 * title, tints the row's rounded background with a randomly picked colour from a palette chosen by
 * night mode, and attaches a ChapterClickListener. That listener opens the viewer for the entry.
 */
package app.ui.chapters;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.ChapterEntry;
import app.util.StringHelpers;

import com.elrevio.lastprophet.R;

import java.util.ArrayList;
import java.util.Random;

public class ChapterAdapter extends RecyclerView.Adapter {

    /**
     * The list is stored as passed, not copied, so getItemCount and binding always read the
     * caller's current list.
     */
    public ArrayList<ChapterEntry> chapters;
    public LayoutInflater inflater;
    public Context context;

    public ChapterAdapter(Context context, ArrayList<ChapterEntry> chapters) {
        this.chapters = chapters;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast relies on onCreateViewHolder, which is the only source of holders here and
        // always returns a ChapterViewHolder.
        ChapterViewHolder chapterHolder = (ChapterViewHolder) holder;
        ChapterEntry chapterEntry = chapters.get(position);

        chapterHolder.chapterName.setText(chapterEntry.title);

        // mutate() gives this view its own drawable state, so setting the colour does not tint
        // other rows that share the same background resource.
        GradientDrawable background = (GradientDrawable)chapterHolder.frameLayout.getBackground().mutate();
        // The two palettes line up index for index as light and dark versions of the same hue;
        // nextInt(10) picks 0 to 9, so index 3 gives "#1DE9B6" in light mode and "#118F70" in
        // night mode.
        String[] lightColor = {"FF1744", "2979FF", "03A9F4", "1DE9B6", "00E676", "C6FF00", "FFFF00", "FFC400", "FF9E80", "795548"};
        String[] darkColor = {"9C132D", "1F59BA", "0C78A8", "118F70", "008F4A", "6D8C00", "919100", "9C7800", "7E5042", "4A3229"};

        // A new random colour is picked on every bind, so a row that is scrolled away and rebound
        // may change colour. A night mode value that matches neither case leaves whatever colour
        // the drawable already had.
        switch (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
             case Configuration.UI_MODE_NIGHT_YES:
                // Night mode is active, use material dark color
                 background.setColor(Color.parseColor(StringHelpers.newBuilder("#").append(darkColor[new Random().nextInt(10)]).toString()));
                 break;
             case Configuration.UI_MODE_NIGHT_NO:
                // Night mode is not active, use material light color
                 background.setColor(Color.parseColor(StringHelpers.newBuilder("#").append(lightColor[new Random().nextInt(10)]).toString()));
                 break;
         }

        // A new listener is created on each bind, so a recycled holder always opens the entry it
        // currently shows.
        chapterHolder.itemView.setOnClickListener(new ChapterClickListener(this, chapterHolder, chapterEntry));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_view, parent, false);
        return new ChapterViewHolder(view);
    }

    /**
     * Looks up the title view and the background frame once per inflated row, so binding never has
     * to search the view tree again.
     */
    public class ChapterViewHolder extends RecyclerView.ViewHolder {

        public TextView chapterName;
        public FrameLayout frameLayout;

        public ChapterViewHolder(View itemView) {
            super(itemView);

            chapterName = itemView.findViewById(R.id.chapterName);
            frameLayout = itemView.findViewById(R.id.frame_layout);
        }
    }
}
