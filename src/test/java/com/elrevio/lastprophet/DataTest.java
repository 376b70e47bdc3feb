/*
 * Checks the chapter data path under Robolectric. A launch must build last_prophet.db from
 * assets/chapters.json and record dbVersion 1, and a second launch must leave the table untouched.
 * A blocked build must leave the version at 0 and be retried. The viewer must show every chapter's
 * title, text and footnote, a bookmark must survive activity recreation, and ChapterEntry must
 * round-trip through a Parcel. Expected values are always read from the same asset file, so the
 * tests follow its content.
 */
package com.elrevio.lastprophet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import app.data.ChapterEntry;
import app.database.ChapterRepository;
import com.elrevio.lastprophet.viewer.ViewerActivity;

import java.io.File;
import java.util.Scanner;
import java.util.concurrent.*;

import org.json.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DataTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before and after every test, so the static set by one test cannot affect the next.
     */
    @Before
    @After
    public void reset() {
        ChapterRepository.instance = null;
    }

    /**
     * Starts the app the way the launcher would, then calls ViewerTest.settle before the caller
     * inspects the result.
     */
    private SplashActivity launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        ViewerTest.settle();
        return splash;
    }

    private Cursor query(String sql) {
        // Flag 0 is OPEN_READWRITE, which lets tests run UPDATE; each call opens a new connection
        // that stays open.
        return SQLiteDatabase.openDatabase(app.getDatabasePath("last_prophet.db").getPath(), null, 0).rawQuery(sql, null);
    }

    private JSONArray file() throws Exception {
        // Read the same way DatabaseHelper reads it, so expected values always match the shipped
        // asset.
        return new JSONArray(new Scanner(app.getAssets().open("chapters.json"), "UTF-8").useDelimiter("\\A").next());
    }

    private ActivityController<ViewerActivity> viewer() throws Exception {
        // Opens the viewer at position 2 with setup(), which runs it through to resumed.
        ActivityController<ViewerActivity> control = Robolectric.buildActivity(ViewerActivity.class, new Intent().putExtra("position", 2)).setup();
        ViewerTest.settle();
        return control;
    }

    @Test
    public void firstLaunchBuildsDatabaseFromDataFile() throws Exception {
        SplashActivity splash = launch();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Mode 0 is MODE_PRIVATE; dbVersion 1 in the preferences named after the package marks a
        // finished build.
        assertEquals(1, app.getSharedPreferences(app.getPackageName(), 0).getInt("dbVersion", 0));
        JSONArray file = file();
        Cursor rows = query("SELECT id, title, text, footnote FROM chapters ORDER BY id");
        assertEquals(file.length(), rows.getCount());
        // Rows are read in id order and paired with array index i, so the third element must be
        // row id 3.
        for (int i = 0; rows.moveToNext(); i++) {
            JSONObject chapter = file.getJSONObject(i);
            assertEquals(i + 1, rows.getInt(0));
            assertEquals(chapter.getString("title"), rows.getString(1));
            assertEquals(chapter.getString("text"), rows.getString(2));
            // optString with a null fallback gives null when the key is absent, matching a NULL
            // column.
            assertEquals(chapter.optString("footnote", null), rows.getString(3));
        }
    }

    @Test
    public void secondLaunchKeepsDatabase() throws Exception {
        launch();
        // rawQuery runs the statement only when the cursor is stepped, so moveToNext is what
        // applies the UPDATE.
        query("UPDATE chapters SET title = 'kept' WHERE id = 1").moveToNext();
        launch();
        Cursor rows = query("SELECT title FROM chapters WHERE id = 1");
        rows.moveToNext();
        // The edited title surviving shows that the second launch did not rebuild the table.
        assertEquals("kept", rows.getString(0));
    }

    @Test
    public void viewerShowsEachChapterFromDataFile() throws Exception {
        ViewerActivity viewer = viewer().get();
        JSONArray file = file();
        // The title string array must have one entry per chapter in the data file.
        assertEquals(file.length(), viewer.getResources().getStringArray(R.array.last_prophet_title).length);
        for (int i = 0; i < file.length(); i++) {
            JSONObject chapter = file.getJSONObject(i);
            viewer.viewPager.c(i, false);
            assertEquals(chapter.getString("title"), viewer.getActionBar().getTitle());
            // Tags are stripped from the expected text because the view holds rendered text; for
            // example, "<b>A</b> b" becomes "A b".
            assertEquals(chapter.getString("text").replaceAll("<[^>]*>", ""), ((TextView) viewer.findViewById(R.id.viewer_content)).getText().toString());
            TextView footnote = viewer.findViewById(R.id.footnote);
            if (chapter.has("footnote")) {
                assertEquals(chapter.getString("footnote"), footnote.getText().toString());
            } else {
                // A chapter without a footnote must hide both the footnote and its heading.
                assertEquals(View.GONE, footnote.getVisibility());
                assertEquals(View.GONE, viewer.findViewById(R.id.footNoteTitle).getVisibility());
            }
        }
    }

    @Test
    public void bookmarkIsKeptAfterRecreate() throws Exception {
        ActivityController<ViewerActivity> control = viewer();
        // Tapping the content opens a dialog, and its bookmark row is then tapped to save the
        // chapter.
        control.get().findViewById(R.id.viewer_content).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bookmark_layout).performClick();
        // recreate() destroys and rebuilds the activity, so the filled tag checked next must
        // survive a fresh activity instance.
        control.recreate();
        ViewerTest.settle();
        control.get().findViewById(R.id.viewer_content).performClick();
        assertEquals("filled", ShadowDialog.getLatestDialog().findViewById(R.id.bookmark).getTag());
    }

    @Test
    public void failedBuildIsRetriedOnNextLaunch() throws Exception {
        File blocker = app.getDatabasePath("last_prophet.db");
        // A directory at the database path, kept non-empty by child x, stops the build from
        // creating the file.
        assertTrue(new File(blocker, "x").mkdirs());
        launch();
        // The failed build leaves dbVersion at 0, which is what lets the next launch try again.
        assertEquals(0, app.getSharedPreferences(app.getPackageName(), 0).getInt("dbVersion", 0));
        // The child goes first because File.delete does not remove a directory that still has
        // entries.
        new File(blocker, "x").delete();
        blocker.delete();
        launch();
        assertEquals(1, app.getSharedPreferences(app.getPackageName(), 0).getInt("dbVersion", 0));
    }

    @Test
    public void chapterKeepsItsIdThroughParcel() {
        ChapterEntry entry = new ChapterEntry(3, "3. The Teacher");
        entry.text = "text";
        Parcel parcel = Parcel.obtain();
        entry.writeToParcel(parcel, 0);
        // Rewinds to the start; without this, createFromParcel would read past the written data.
        parcel.setDataPosition(0);
        ChapterEntry copy = ChapterEntry.CREATOR.createFromParcel(parcel);
        // Id, title and text come back unchanged; footnote is left unset here.
        assertEquals(3, copy.chapterId);
        assertEquals("3. The Teacher", copy.title);
        assertEquals("text", copy.text);
    }
}
