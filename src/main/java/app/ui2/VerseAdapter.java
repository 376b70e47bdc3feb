/*
 * Turns each chapter entry into a list row, setting the title and styling the verse text and
 * footnote. onBindViewHolder reads the user's font and size choices from SharedPreferences on
 * every bind, then applies them to the row's text views. The verse text goes through three passes
 * over one SpannableStringBuilder: Arabic runs get the chosen Arabic typeface, then inline bold
 * and superscript tags are turned into spans and stripped. Click and long-press listeners receive
 * this adapter, so they can reach its shared fields such as bookmarkDatabase.
 */
package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.TypefaceCache;
import app.data.ChapterEntry;
import app.db.BookmarkDatabase;

import b.s.j;

import com.elrevio.lastprophet.R;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VerseAdapter extends RecyclerView.Adapter {

    public Context context;

    /**
     * Indexed directly by adapter position, so it sets the row count and must not change size
     * without the adapter being notified.
     */
    public ArrayList<ChapterEntry> verses;
    public LayoutInflater inflater;
    public boolean selected = false;

    public ImageView icon;

    /**
     * Opened once per adapter with the adapter's context and handed to the listeners through this
     * adapter.
     */
    public BookmarkDatabase bookmarkDatabase;

    public VerseAdapter(Context context, ArrayList<ChapterEntry> chapter) {
        this.verses = chapter;
        this.context = context;
        inflater = LayoutInflater.from(context);
        bookmarkDatabase = new BookmarkDatabase(context);
    }

    /**
     * Holds the five views that every bind writes to, found once when the row is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title, content, footnote, footnoteTitle;
        public View footnoteDivider;

        public ViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.viewer_title);
            content = itemView.findViewById(R.id.viewer_content);
            footnote = itemView.findViewById(R.id.footnote);
            footnoteDivider = itemView.findViewById(R.id.footnote_divider);
            footnoteTitle = itemView.findViewById(R.id.footNoteTitle);
        }
    }

    @Override
    public int getItemCount() {
        return verses.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        String content;
        String footnote;
        final ViewHolder h = (ViewHolder) holder;
        ChapterEntry verse = verses.get(position);
        Matcher arabicMatcher;
        Matcher digitMatcher;
        final String arabicFontName;
        String englishFontName;
        SpannableStringBuilder styledContent;

        h.title.setText(verse.title);

        // The preferences are read again on each bind, so a changed font or size shows up on rows
        // as they are rebound.
        SharedPreferences sharedPref = j.a(context);
        arabicFontName = sharedPref.getString("ARABIC_FONT", "Al_qalam_quran_majeed.ttf");
        englishFontName = sharedPref.getString("ENGLISH_FONT", "DroidSans.ttf");

        String arabicFont;

        // The stored name picks an asset path, and any name other than the first two falls back to
        // Amiri.
        if (arabicFontName.matches("Al_qalam_quran_majeed.ttf")){
            arabicFont = "fonts/Al_qalam_quran_majeed.ttf";
        }
        else if (arabicFontName.matches("uthman.ttf")){
            arabicFont = "fonts/uthman.ttf";
        }
        else {
            arabicFont = "fonts/Amiri_Regular.ttf";
        }


        // Each branch sets all four text views, because a recycled row may still carry the
        // typeface from an earlier setting.
        if(englishFontName.matches("default")){
            h.title.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            h.content.setTypeface(Typeface.DEFAULT);
            h.footnote.setTypeface(Typeface.DEFAULT);
            h.footnoteTitle.setTypeface(Typeface.DEFAULT);
        }
        else if(englishFontName.matches("DroidSans.ttf")){
            h.title.setTypeface(TypefaceCache.getInstance().loadTypeface(context, "fonts/DroidSans.ttf"), Typeface.BOLD);
            h.content.setTypeface(TypefaceCache.getInstance().loadTypeface(context, "fonts/DroidSans.ttf"));
            h.footnote.setTypeface(TypefaceCache.getInstance().loadTypeface(context, "fonts/DroidSans.ttf"));
            h.footnoteTitle.setTypeface(TypefaceCache.getInstance().loadTypeface(context, "fonts/DroidSans.ttf"));
        }
        else if(englishFontName.matches("DroidSerif.ttf")){
            h.title.setTypeface(TypefaceCache.getInstance().loadTypeface(context, "fonts/DroidSerif.ttf"), Typeface.BOLD);
            h.content.setTypeface(TypefaceCache.getInstance().loadTypeface(context, "fonts/DroidSerif.ttf"));
            h.footnote.setTypeface(TypefaceCache.getInstance().loadTypeface(context, "fonts/DroidSerif.ttf"));
            h.footnoteTitle.setTypeface(TypefaceCache.getInstance().loadTypeface(context, "fonts/DroidSerif.ttf"));
        }
        else {
            h.title.setTypeface(TypefaceCache.getInstance().loadTypeface(context, "fonts/RobotoSlab_Regular.ttf"), Typeface.BOLD);
            h.content.setTypeface(TypefaceCache.getInstance().loadTypeface(context, "fonts/RobotoSlab_Regular.ttf"));
            h.footnote.setTypeface(TypefaceCache.getInstance().loadTypeface(context, "fonts/RobotoSlab_Regular.ttf"));
            h.footnoteTitle.setTypeface(TypefaceCache.getInstance().loadTypeface(context, "fonts/RobotoSlab_Regular.ttf"));
        }

        // Sizes are offsets from one stored value: with the default 19, the title is 20sp, content
        // 19sp, footnote title 16sp and footnote 15sp.
        int size_int = sharedPref.getInt("mMySeekBarWeb", 19);
        h.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, size_int + 1);
        h.footnote.setTextSize(TypedValue.COMPLEX_UNIT_SP, size_int - 4);
        h.content.setTextSize(TypedValue.COMPLEX_UNIT_SP, size_int);
        h.footnoteTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size_int - 3);

        //Arabic
        String arabicRegex = "\\p{InArabic}+";
        Pattern arabicPattern = Pattern.compile(arabicRegex);
        arabicMatcher = arabicPattern.matcher("");
        //footnote digits
        String digitRegex = "\\d+";
        Pattern digitPattern = Pattern.compile(digitRegex);
        digitMatcher = digitPattern.matcher("");

        content = verse.text;
        if (content != null) {

            styledContent = new SpannableStringBuilder(content);

            // Arabic spans are set before any tags are removed, and spans on a
            // SpannableStringBuilder shift along with later deletions.
            arabicMatcher.reset(content);

            while (arabicMatcher.find()) {
                styledContent.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(context.getAssets(), arabicFont)), arabicMatcher.start(), arabicMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            //Find non nested <b> tags
            String boldTag = "<b>([^<]*)</b>";
            Pattern boldTagPattern = Pattern.compile(boldTag, Pattern.MULTILINE);
            Matcher boldTagMatcher;
            boolean exitBoldTagLoop = false;
            // The pattern is matched again from the start on every pass, because each deletion
            // shifts all later offsets; each match removes seven characters, so the loop ends.
            while (!exitBoldTagLoop) {
                boldTagMatcher = boldTagPattern.matcher(styledContent.toString());
                if (boldTagMatcher.find()) {
                    // The span is set over the whole tagged match, and then the tags are deleted.
                    // The span shrinks with the deletions, so it ends up covering only the inner
                    // text.
                    styledContent.setSpan(new StyleSpan(Typeface.BOLD), boldTagMatcher.start(), boldTagMatcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // The closing tag is deleted first, so start() still points at the opening
                    // tag; deleting in the other order would move the closing tag three characters
                    // left of end().
                    styledContent.delete(boldTagMatcher.end() - 4, boldTagMatcher.end());
                    styledContent.delete(boldTagMatcher.start(), boldTagMatcher.start() + 3);
                }
                else {
                    exitBoldTagLoop = true;
                }
            }

            //Find Footnote Digits and Separator
            String mmSupTag = "<sup>.*?</sup>";
            Pattern mmSupTagPattern = Pattern.compile(mmSupTag, Pattern.MULTILINE);
            Matcher mmSupTagMatcher;
            boolean ExitmmSupTagLoop = false;
            // Same scheme as the bold pass: for "a<sup>12</sup>b" the match covers offsets 1 to
            // 14, "</sup>" (6 chars) is deleted, then "<sup>" (5 chars), leaving "a12b" with the
            // four spans on "12".
            while (!ExitmmSupTagLoop) {
                mmSupTagMatcher = mmSupTagPattern.matcher(styledContent.toString());
                if (mmSupTagMatcher.find()) {
                    styledContent.setSpan(new SuperscriptSpan(), mmSupTagMatcher.start(), mmSupTagMatcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    styledContent.setSpan(new RelativeSizeSpan(0.75f), mmSupTagMatcher.start(), mmSupTagMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    styledContent.setSpan(new UnderlineSpan(), mmSupTagMatcher.start(), mmSupTagMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    styledContent.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.superScriptColor)), mmSupTagMatcher.start(), mmSupTagMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    styledContent.delete(mmSupTagMatcher.end() - 6, mmSupTagMatcher.end());
                    styledContent.delete(mmSupTagMatcher.start(), mmSupTagMatcher.start() + 5);
                }
                else {
                    ExitmmSupTagLoop = true;
                }
            }

            h.content.setText(styledContent);
        }
        else {
            // Clearing is needed because the holder may have been recycled from a row that had
            // text.
            h.content.setText(null);
        }

        footnote = verse.footnote;

        if (footnote != null) {
            // Footnote text is not searched for tags, so its spans go on a fixed-length
            // SpannableString.
            SpannableString fn = new SpannableString(footnote);

            //Sets the footnote digits color
            digitMatcher.reset(footnote);
            while (digitMatcher.find()) {
                fn.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.superScriptColor)), digitMatcher.start(), digitMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            //Set Footnote text Arabic Font
            arabicMatcher.reset(footnote);
            // arabicMatcher is reused here, so it must be reset onto the footnote first.
            while (arabicMatcher.find()) {
                fn.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(context.getAssets(), arabicFont)), arabicMatcher.start(), arabicMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Visibility is set in both branches, because a recycled row may have hidden or shown
            // the footnote views for a different verse.
            h.footnoteTitle.setVisibility(View.VISIBLE);
            h.footnote.setVisibility(View.VISIBLE);
            h.footnoteDivider.setVisibility(View.VISIBLE);
            h.footnote.setText(fn);
        }
        else {
            h.footnoteTitle.setVisibility(View.GONE);
            h.footnote.setVisibility(View.GONE);
            h.footnoteDivider.setVisibility(View.GONE);
        }

        // New listeners are created on every bind, so each one refers to the verse and holder
        // currently shown.
        h.content.setOnLongClickListener(new LongPressSelectListener(this, h));

        h.content.setOnClickListener(new BookmarkSheetListener(this, verse, h));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false, which RecyclerView requires because it adds
        // the view itself.
        View view = inflater.inflate(R.layout.viewer_layout, parent, false);
        return new ViewHolder(view);
    }
}
