/*
 * Tests ViewerActivity, which shows chapters in a pager and loads them with AsyncTasks, so every
 * test opens it through open() and waits with settle() before reading the page. The tests check
 * rendered HTML spans, swipes between chapters, the saved pager position, and the sheet that a tap
 * on the text opens with copy, share and bookmark actions. Bookmarks are checked by reading a new
 * BookmarkDatabase, and the clipboard, toasts and started activities through Robolectric shadows.
 */
package com.elrevio.lastprophet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.*;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;
import app.database.ChapterRepository;
import app.db.BookmarkDatabase;
import com.elrevio.lastprophet.viewer.ViewerActivity;
import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;

import java.util.concurrent.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    private ActivityController<ViewerActivity> control;
    private ViewerActivity viewer;

    @Before
    @After
    public void reset() {
        // Statics survive between tests in the same process; clearing them before and after makes
        // each test rebuild the repository and the drawer toggle.
        ChapterRepository.instance = null;
        MainActivity.drawerToggle = null;
    }

    // waits for the AsyncTasks already queued, then runs their onPostExecute
    static void settle() throws Exception {
        // A no-op task queued behind the others: SERIAL_EXECUTOR runs tasks one at a time in
        // order, so once this one completes, every earlier background step has finished.
        FutureTask<Object> done = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(done);
        // Throws TimeoutException if the queue hasn't drained within 20 seconds, so a stuck task
        // fails the test instead of hanging the run.
        done.get(20, TimeUnit.SECONDS);
        // AsyncTask results are delivered through the main looper, which the test must idle to run
        // the pending onPostExecute calls.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void open(Intent intent) throws Exception {
        control = Robolectric.buildActivity(ViewerActivity.class, intent).setup();
        viewer = control.get();
        settle();
    }

    private String title() {
        return ((Toolbar) viewer.findViewById(R.id.toolbar)).getTitle().toString();
    }

    private TextView content() {
        // Finds the first viewer_content in the pager's view tree.
        return viewer.viewPager.findViewById(R.id.viewer_content);
    }

    private Dialog sheet() throws Exception {
        // Position 1 is the second chapter, "2. The Dry Season"; tapping its text opens the action
        // sheet, which is then the newest dialog.
        open(new Intent().putExtra("position", 1));
        content().performClick();
        return ShadowDialog.getLatestDialog();
    }

    private void swipe(float from, float to) {
        View pager = viewer.viewPager;
        float w = pager.getWidth(), y = pager.getHeight() / 2f;
        // A drag made of two moves and a release, spaced 20 ms apart, at half the pager's height.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // from and to are fractions of the pager's width; for example, swipe(0.9, 0.1) on a
        // 1000-pixel pager sends x = 900, 500, 100, 100.
        float[] xs = {from, (from + to) / 2, to, to};
        for (int i = 0; i < 4; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, actions[i], xs[i] * w, y, 0));
        }
    }

    private static String spanned(Spanned text, Class<?> type) {
        // Takes the first span of the given type, so the text must hold at least one or this
        // throws ArrayIndexOutOfBoundsException.
        Object span = text.getSpans(0, text.length(), type)[0];
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }

    @Test
    public void tapOnSecondChapterOpensViewerOnIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The list inside main_container; its child 1 is the second chapter's row.
        View row = ((ViewGroup) ((ViewGroup) main.findViewById(R.id.main_container)).getChildAt(0)).getChildAt(1);
        assertEquals("2. The Dry Season", ((TextView) row.findViewById(R.id.chapterName)).getText().toString());
        row.performClick();
        // Opens the viewer with the exact intent that the row tap started, so that intent's extras
        // decide the chapter.
        open(shadowOf(main).getNextStartedActivity());
        assertEquals("2. The Dry Season", title());
        assertTrue(content().getText().toString().startsWith("The people of the valley"));
    }

    @Test
    public void swipeGoesToNextAndPreviousChapter() throws Exception {
        open(new Intent().putExtra("position", 1));
        swipe(0.9f, 0.1f);
        assertEquals("3. The Teacher", title());
        assertTrue(content().getText().toString().startsWith("An old teacher"));
        // Pausing saves the pager position; 2 is the chapter the swipe reached.
        control.pause();
        assertEquals(2, viewer.getSharedPreferences("last_prophet_pager", 0).getInt("LAST_PROPHET_PAGER_POSITION", -1));
        swipe(0.1f, 0.9f);
        assertEquals("2. The Dry Season", title());
    }

    @Test
    public void pageShowsBoldSuperscriptAndArabicText() throws Exception {
        // With no position extra, the viewer opens its default page.
        open(new Intent());
        Spanned text = (Spanned) content().getText();
        // No "<" left means the chapter's markup became spans rather than literal tags.
        assertFalse(text.toString().contains("<"));
        assertEquals("This chapter is placeholder text.", spanned(text, StyleSpan.class));
        assertEquals("1", spanned(text, SuperscriptSpan.class));
        assertEquals("سلام", spanned(text, CalligraphyTypefaceSpan.class));
        content().performLongClick();
        assertTrue(content().isTextSelectable());
    }

    @Test
    public void copyPutsPlainTextOnClipboard() throws Exception {
        sheet().findViewById(R.id.copy_layout).performClick();
        String clip = viewer.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text is the title, a blank line, then the body, with the superscript footnote
        // marks flattened to plain digits, as in "patience,1".
        assertTrue(clip, clip.startsWith("2. The Dry Season\n\nThe people of the valley") && !clip.contains("<")
                && clip.contains("of صبر, patience,1 and of steady hearts. The wells fill again in spring.2"));
        assertEquals("Text copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsPlainTextInChooser() throws Exception {
        sheet().findViewById(R.id.share_layout).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("and of steady hearts.") && !text.contains("<"));
    }

    @Test
    public void bookmarkAddsThenRemovesChapter() throws Exception {
        Dialog sheet = sheet();
        View icon = sheet.findViewById(R.id.bookmark);
        // The icon's tag records its state: "empty" when not bookmarked and "filled" when
        // bookmarked.
        assertEquals("empty", icon.getTag());
        sheet.findViewById(R.id.bookmark_layout).performClick();
        assertEquals("filled", icon.getTag());
        assertEquals("Added to Bookmark", ShadowToast.getTextOfLatestToast());
        // A fresh BookmarkDatabase reads what was stored, not state held by the sheet.
        assertEquals("2. The Dry Season", new BookmarkDatabase(viewer).getBookmarks().get(0).title);
        sheet.findViewById(R.id.bookmark_layout).performClick();
        assertEquals("empty", icon.getTag());
        assertEquals("Removed from Bookmark", ShadowToast.getTextOfLatestToast());
        assertTrue(new BookmarkDatabase(viewer).getBookmarks().isEmpty());
    }

    @Test
    public void reboundHolderShowsFootnoteTitleAgain() throws Exception {
        open(new Intent());
        // Builds and binds a holder directly instead of going through the pager's scrolling.
        RecyclerView.ViewHolder holder = viewer.pagerAdapter.onCreateViewHolder(viewer.viewPager, 0);
        viewer.pagerAdapter.onBindViewHolder(holder, 3);
        // Rebinding the same holder from position 3 to 4 checks that each bind sets the footnote
        // title's visibility again instead of keeping what the earlier bind left.
        viewer.pagerAdapter.onBindViewHolder(holder, 4);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.footNoteTitle).getVisibility());
    }

    @Test
    public void bookmarkOnAnotherChapterAddsIt() throws Exception {
        sheet().findViewById(R.id.bookmark_layout).performClick();
        // After c(2, false), a newly opened sheet must add its chapter rather than toggle the
        // first one off, which leaves two bookmarks.
        viewer.viewPager.c(2, false);
        content().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bookmark_layout).performClick();
        assertEquals("Added to Bookmark", ShadowToast.getTextOfLatestToast());
        assertEquals(2, new BookmarkDatabase(viewer).getBookmarks().size());
    }
}
