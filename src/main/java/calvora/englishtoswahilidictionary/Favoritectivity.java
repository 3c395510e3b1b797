/*
 * Lists the favorite words from SqliteHistoryDao in a plain ListView. On a tap it hands the chosen
 * word to the main screen through Global.selectedSource and Global.fromFavorites, then finishes,
 * so the main screen finds the word when it resumes.
 */
package calvora.englishtoswahilidictionary;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

/**
 * Lists the favorite words. Tapping one goes back to the main screen, which shows it.
 */
public class Favoritectivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is read once at creation and kept final, so the click listener indexes the same
        // list the adapter shows and position maps straight to a word.
        final List<String> favorites = new SqliteHistoryDao(new DatabaseHelper(this).getDatabase()).getFavorites();
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, R.layout.autocomplete_list_item, favorites));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Both statics are set before finish(), so they are already in place when the main
            // screen resumes.
            Global.selectedSource = favorites.get(position);
            Global.fromFavorites = true;
            finish();
        });
        setContentView(list);
    }
}
