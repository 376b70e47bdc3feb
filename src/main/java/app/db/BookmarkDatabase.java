/*
 * The bookmarks: bookmark.db with table bookmark (chapter_id, title).
 * BookmarkSheetListener inserts and deletes rows itself; BookmarkFragment lists them.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.data.ChapterEntry;

import java.util.ArrayList;

public class BookmarkDatabase extends SQLiteOpenHelper {

    public BookmarkDatabase(Context context) {
        // Version 1 is the only schema, and the file name is fixed, so every instance opens the
        // same bookmark.db.
        super(context, "bookmark.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when bookmark.db is first created; each row holds just the chapter id and the
        // title shown in lists.
        db.execSQL("CREATE TABLE bookmark (chapter_id INTEGER, title TEXT)");
    }

    /**
     * Left empty because the version passed to the constructor is always 1, so there is no older
     * schema to migrate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The bookmarked chapters (id and title), oldest first. */
    public ArrayList<ChapterEntry> getBookmarks() {
        SQLiteDatabase db = getReadableDatabase();
        // rowid is SQLite's implicit row number, and a new row normally gets one above the current
        // maximum.
        Cursor cursor = db.rawQuery("SELECT chapter_id, title FROM bookmark ORDER BY rowid", null);
        ArrayList<ChapterEntry> bookmarks = new ArrayList<>();
        while (cursor.moveToNext()) {
            bookmarks.add(new ChapterEntry(cursor.getInt(0), cursor.getString(1)));
        }
        cursor.close();
        // Closing here releases the connection; the next getReadableDatabase call opens it again.
        db.close();
        return bookmarks;
    }
}
