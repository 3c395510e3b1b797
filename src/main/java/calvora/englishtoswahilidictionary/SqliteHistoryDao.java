/*
 * Implements HistoryDao with raw SQL on a SQLiteDatabase passed in by the caller. All list methods
 * go through queryWords, which copies the first column of every row into a new list and closes the
 * cursor. Matching on English words ignores case through LIKE and COLLATE NOCASE.
 */
package calvora.englishtoswahilidictionary;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * HistoryDao on the words table that DatabaseHelper creates.
 */
public class SqliteHistoryDao implements HistoryDao {
    private final SQLiteDatabase db;

    public SqliteHistoryDao(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public List<String> searchWords(String prefix) {
        // SQLite's LIKE ignores case for ASCII letters by default, so the prefix "C" matches "car"
        // and "city". NOCASE sorting keeps capitalised words in line with lowercase ones.
        return queryWords("SELECT english FROM words WHERE english LIKE ? ORDER BY english COLLATE NOCASE",
                prefix + "%");
    }

    @Override
    public WordEntry findWord(String word) {
        try (Cursor cursor = db.rawQuery(
                "SELECT id, english, swahili, favorite FROM words WHERE english = ? COLLATE NOCASE",
                new String[]{word})) {
            // When no row matches, the result is null. When several rows differ only in case, the
            // first row the query returns is used.
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new WordEntry(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                    cursor.getInt(3) != 0);
        }
    }

    /**
     * The subquery reads the current highest counter, say 3, and sets this row to 4. Searching a
     * word again renumbers its row instead of adding one, so it moves to the top of the history
     * and is never listed twice.
     */
    @Override
    public void existsWord(String id) {
        // A running number rather than a clock time, so that two lookups in the same millisecond
        // still keep their order.
        db.execSQL("UPDATE words SET looked_up = (SELECT IFNULL(MAX(looked_up), 0) + 1 FROM words) WHERE id = ?",
                new Object[]{id});
    }

    @Override
    public void setFavorite(int id) {
        db.execSQL("UPDATE words SET favorite = 1 WHERE id = ?", new Object[]{id});
    }

    @Override
    public void deleteFavorite(int id) {
        db.execSQL("UPDATE words SET favorite = 0 WHERE id = ?", new Object[]{id});
    }

    @Override
    public List<String> getHistory() {
        // Words never searched keep looked_up null and are left out.
        return queryWords("SELECT english FROM words WHERE looked_up IS NOT NULL ORDER BY looked_up DESC");
    }

    @Override
    public List<String> getFavorites() {
        return queryWords("SELECT english FROM words WHERE favorite = 1 ORDER BY english COLLATE NOCASE");
    }

    private List<String> queryWords(String sql, String... args) {
        List<String> words = new ArrayList<>();
        // try-with-resources closes the cursor even if reading throws. An empty result gives an
        // empty list, never null.
        try (Cursor cursor = db.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                words.add(cursor.getString(0));
            }
        }
        return words;
    }
}
