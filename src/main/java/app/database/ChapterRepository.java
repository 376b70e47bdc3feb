/*
 * Reads the chapters of last_prophet.db (used by ViewerActivity and MainFragment); builds the
 * database first when it is missing.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.data.ChapterEntry;
import app.prophet.core.data.DatabaseHelper;

import java.io.File;
import java.util.ArrayList;

public class ChapterRepository {

    public static ChapterRepository instance;
    /**
     * Used only to locate the database file and to hand to DatabaseHelper when the file must be
     * built.
     */
    private final Context context;

    public ChapterRepository(Context context) {
        this.context = context;
    }

    /** All chapters in id order. */
    public ArrayList<ChapterEntry> loadChapters() {
        File file = context.getDatabasePath(DatabaseHelper.NAME);
        // The build runs only when the file is absent; an existing file is opened as it is, even
        // if its contents differ from the data file.
        if (!file.exists()) {
            DatabaseHelper.getInstance(context).create();
        }
        // Opened read-only at the path checked above, so this method never changes the database.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery("SELECT id, title, text, footnote FROM chapters ORDER BY id", null);
        ArrayList<ChapterEntry> chapters = new ArrayList<>();
        // Rows arrive in id order; an empty table gives an empty list.
        while (cursor.moveToNext()) {
            ChapterEntry chapter = new ChapterEntry(cursor.getInt(0), cursor.getString(1));
            chapter.text = cursor.getString(2);
            // footnote is null for chapters stored without one.
            chapter.footnote = cursor.getString(3);
            chapters.add(chapter);
        }
        cursor.close();
        db.close();
        return chapters;
    }
}
