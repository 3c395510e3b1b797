/*
 * Builds a ListView once at creation from getHistory, which orders words by the looked_up counter.
 * The list is a snapshot: lookups made while this screen is open appear only when it is opened
 * again.
 */
package calvora.englishtoswahilidictionary;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lists the words looked up on the main screen, newest first.
 */
public class HistoryActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, R.layout.autocomplete_list_item,
                new SqliteHistoryDao(new DatabaseHelper(this).getDatabase()).getHistory()));
        setContentView(list);
    }
}
