/*
 * Builds the chapter database (used by SplashActivity): last_prophet.db
 * with table chapters (id from 1, title, text, footnote or NULL) from assets/chapters.json.
 */
package app.prophet.core.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class DatabaseHelper {

    /**
     * Shared with ChapterRepository, which checks for this file and opens it read-only.
     */
    public static final String NAME = "last_prophet.db";
    private final Context context;

    private DatabaseHelper(Context context) {
        this.context = context;
    }

    public static DatabaseHelper getInstance(Context context) {
        // Not a singleton: each call makes a new helper that holds the application context, so it
        // never keeps an activity alive.
        return new DatabaseHelper(context.getApplicationContext());
    }

    /** (Re)builds the chapters table from the data file. */
    public void create() {
        try (InputStream in = context.getAssets().open("chapters.json")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // file as one token; an empty file makes next() throw NoSuchElementException.
            JSONArray chapters = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            SQLiteDatabase db = context.openOrCreateDatabase(NAME, Context.MODE_PRIVATE, null);
            // Dropping the table first makes each call a full rebuild rather than an append.
            db.execSQL("DROP TABLE IF EXISTS chapters");
            db.execSQL("CREATE TABLE chapters (id INTEGER PRIMARY KEY, title TEXT, text TEXT, footnote TEXT)");
            for (int i = 0; i < chapters.length(); i++) {
                JSONObject chapter = chapters.getJSONObject(i);
                ContentValues values = new ContentValues();
                // Ids follow array order, so the first element gets id 1 and the tenth gets id 10,
                // whatever the JSON holds.
                values.put("id", i + 1);
                // A missing title or text throws JSONException, which is rethrown below; rows
                // already inserted stay, since no transaction wraps the loop.
                values.put("title", chapter.getString("title"));
                values.put("text", chapter.getString("text"));
                // no "footnote" key: NULL
                values.put("footnote", chapter.optString("footnote", null));
                // insertOrThrow raises SQLException on failure; that is not one of the caught
                // types, so it propagates unchanged.
                db.insertOrThrow("chapters", null, values);
            }
            db.close();
        } catch (IOException | JSONException e) {
            // Callers see a read or parse failure only as an unchecked RuntimeException wrapping
            // the cause.
            throw new RuntimeException(e);
        }
    }
}
