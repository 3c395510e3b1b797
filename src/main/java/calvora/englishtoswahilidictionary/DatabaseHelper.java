/*
 * Opens dictionary.db at schema version 1 and, only when the database is first created, builds the
 * words table and loads it from a tab-separated raw resource, so later opens find the rows already
 * there. SqliteHistoryDao reads and updates this table: favorite starts at 0 and looked_up stays
 * null until a word is searched.
 */
package calvora.englishtoswahilidictionary;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * Creates the words table and fills it from res/raw/words.txt (one "English TAB Swahili" pair a line).
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, "dictionary.db", null, 1);
        this.context = context;
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs onCreate inside a transaction, so if loading throws, the table and
        // any rows already inserted are rolled back and creation is tried again on the next open.
        db.execSQL("CREATE TABLE words (id INTEGER PRIMARY KEY AUTOINCREMENT, english TEXT NOT NULL, "
                + "swahili TEXT NOT NULL, favorite INTEGER NOT NULL DEFAULT 0, looked_up INTEGER)");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.words), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] pair = line.split("\t");
                // Only lines with exactly one tab are loaded, so "cat\tpaka" gives english "cat"
                // and swahili "paka", while blank lines and lines with extra columns are skipped.
                // split drops trailing empty strings, so "cat\t" yields length 1 and is skipped
                // too.
                if (pair.length == 2) {
                    ContentValues values = new ContentValues();
                    values.put("english", pair[0].trim());
                    values.put("swahili", pair[1].trim());
                    db.insert("words", null, values);
                }
            }
        } catch (IOException e) {
            // onCreate cannot declare IOException, so the failure is rethrown unchecked, which
            // also aborts the create transaction.
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
