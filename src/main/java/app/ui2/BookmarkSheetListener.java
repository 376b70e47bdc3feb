/*
 * Opens a bottom sheet for one verse whose three buttons copy the verse, share it or toggle its
 * bookmark. The copy and share text is built once from the chapter passed in. The bookmark toggle
 * reads and writes state on the VerseAdapter: its database helper, verse list, icon view and
 * selected flag. Bookmarks are matched by title throughout: the starting filled or empty state
 * comes from a title scan of all bookmarks, and removal deletes by title.
 */
package app.ui2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import app.data.ChapterEntry;

import c.c.b.c.g.c_2;

import com.elrevio.lastprophet.R;

// Opens a bottom sheet with copy, share and bookmark actions for a verse.
public class BookmarkSheetListener implements View.OnClickListener {

    /**
     * Supplies context, bookmarkDatabase and verses, plus the icon and selected fields that this
     * listener overwrites each time a sheet opens.
     */
    public final VerseAdapter viewer;

    public final ChapterEntry chapter;

    /**
     * Used only when the bookmark button is tapped, to look up the verse at holder.e() in
     * viewer.verses.
     */
    public final VerseAdapter.ViewHolder holder;


    public BookmarkSheetListener(VerseAdapter chapterViewer, ChapterEntry chapterEntry, VerseAdapter.ViewHolder chapterHolder) {
        this.viewer = chapterViewer;
        this.chapter = chapterEntry;
        this.holder = chapterHolder;
    }

    @Override
    public void onClick(View v) {
        // A null text is concatenated as the word "null"; a null footnote leaves the FootNote part out.
        String text = this.chapter.title + "\n\n" + this.chapter.text + (this.chapter.footnote == null ? "" : "\n\n FootNote:\n" + this.chapter.footnote);

        LayoutInflater layoutInflater = (LayoutInflater) viewer.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;
        if (layoutInflater != null) {
            view = layoutInflater.inflate(R.layout.bottom_sheet_dialog, null);
        } else {
            view = null;
        }

        c_2 mBottomSheetDialog = new c_2(viewer.context);
        LinearLayout copy_button = view.findViewById(R.id.copy_layout);
        LinearLayout share_button = view.findViewById(R.id.share_layout);
        LinearLayout bookmark_button = view.findViewById(R.id.bookmark_layout);
        // The bookmark handler below reads viewer.icon at tap time, so it acts on the icon most
        // recently stored here.
        viewer.icon = view.findViewById(R.id.bookmark);

        String title = chapter.title;
        boolean exists = false;
        // The scan stops at the first bookmark whose title equals this chapter's title exactly. A
        // difference in case or spacing counts as not bookmarked.
        for (ChapterEntry data : viewer.bookmarkDatabase.getBookmarks()) {
            if (data.title.equals(title)) {
                exists = true;
                break;
            }
        }
        // selected is shared by every sheet of the adapter, so it starts from this chapter's state.
        viewer.selected = exists;

        // The tag string mirrors the drawable because the bookmark handler branches on the tag,
        // not on the image.
        if (exists) {
            Drawable drawable = ResourcesCompat.getDrawable(viewer.context.getResources(), R.drawable.ic_outline_bookmark_24, null);
            if (drawable != null) {
                drawable.setBounds(0, 0, 24, 24);
            }
            viewer.icon.setBackground(drawable);
            viewer.icon.setTag("filled");
        } else {
            Drawable drawable = ResourcesCompat.getDrawable(viewer.context.getResources(), R.drawable.ic_outline_bookmark_border_24, null);
            if (drawable != null) {
                drawable.setBounds(0, 0, 24, 24);
            }
            viewer.icon.setBackground(drawable);
            viewer.icon.setTag("empty");
        }

        // Copy and share both strip tags with a regex. For example, "<b>Hi</b> &amp;" becomes "Hi
        // &amp;", so entities stay encoded.
        copy_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // get plain text
                // Using regular expressions to remove HTML tags
                String plainText = text.replaceAll("<[^>]*>", "");

                ClipboardManager clipboard = (ClipboardManager) viewer.context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(viewer.context.getResources().getString(R.string.app_name), plainText);
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                }
                Toast.makeText(viewer.context, "Text copied", Toast.LENGTH_SHORT).show();
            }
        });

        share_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // get plain text
                // Using regular expressions to remove HTML tags
                String plainText = text.replaceAll("<[^>]*>", "");
                // Share the text
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, plainText);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, viewer.context.getResources().getString(R.string.app_name));
                // The chooser lets the user pick the receiving app, and the subject is the app
                // name string resource.
                viewer.context.startActivity(Intent.createChooser(shareIntent, "Share text"));
            }
        });

        bookmark_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable drawable;
                // Adding needs both an empty tag, matched in any case, and a false selected. Every
                // other combination deletes. For example, an empty tag with selected true takes
                // the delete path.
                if (viewer.icon.getTag().toString().equalsIgnoreCase("empty") && !viewer.selected) {
                    SQLiteOpenHelper helper = viewer.bookmarkDatabase;
                    // The stored row comes from viewer.verses at holder.e(), not from chapter, and
                    // only its chapter_id and title are written.
                    ChapterEntry data = viewer.verses.get(holder.e());
                    SQLiteDatabase db = helper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("chapter_id", data.chapterId);
                    values.put("title", data.title);
                    // Each tap opens the writable database and closes it after its one statement.
                    db.insert("bookmark", null, values);
                    db.close();
                    viewer.icon.setTag("filled");
                    drawable = ResourcesCompat.getDrawable(view.getResources(),R.drawable.ic_outline_bookmark_24,null);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, 24, 24);
                    }
                    viewer.icon.setBackground(drawable);
                    Toast.makeText(viewer.context, "Added to Bookmark", Toast.LENGTH_SHORT).show();
                    // Flipping selected after each action makes repeated taps alternate between
                    // adding and removing.
                    viewer.selected=!viewer.selected;
                } else {
                    SQLiteOpenHelper helper = viewer.bookmarkDatabase;
                    ChapterEntry data = viewer.verses.get(holder.e());
                    SQLiteDatabase db = helper.getWritableDatabase();
                    String whereClause = "title = ?";
                    // The delete matches on title, so all bookmark rows with that title go at
                    // once. String.valueOf turns a null title into the text "null".
                    String[] whereArgs = {String.valueOf(data.title)};

                    db.delete("bookmark", whereClause, whereArgs);
                    db.close();
                    viewer.icon.setTag("empty");
                    drawable = ResourcesCompat.getDrawable(view.getResources(),R.drawable.ic_outline_bookmark_border_24,null);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, 24, 24);
                    }
                    viewer.icon.setBackground(drawable);
                    Toast.makeText(viewer.context, "Removed from Bookmark", Toast.LENGTH_SHORT).show();
                    viewer.selected=!viewer.selected;
                }
            }
        });

        // The content view is attached only after all three handlers are set, and then the dialog
        // is shown.
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.show();
    }
}
