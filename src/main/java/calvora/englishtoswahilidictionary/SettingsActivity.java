/*
 * Lists four settings; tapping one opens a choice dialog whose pick is written to the default
 * SharedPreferences under the key resource at the same position. Font size is stored as a string
 * and the colours as ints. Back relaunches MainActivity with CLEAR_TOP and finishes, so a
 * recreated main screen applies the stored values.
 */
package calvora.englishtoswahilidictionary;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Picks the colours and the font size that MainActivity reads from the default SharedPreferences:
 * colours as ints, the font size as a string.
 */
public class SettingsActivity extends AppCompatActivity {
    /**
     * COLOR_NAMES and COLORS are parallel: the dialog's chosen index picks the name shown and the
     * int stored, so both arrays must keep the same length and order.
     */
    private static final String[] COLOR_NAMES = {"Black", "Orange", "Blue", "Green", "Red"};
    private static final int[] COLORS = {0xFF000000, 0xFFFF9800, 0xFF1565C0, 0xFF2E7D32, 0xFFC62828};
    /**
     * Kept as strings because they are stored with putString; index 3 stores "28".
     */
    private static final String[] FONT_SIZES = {"16", "20", "24", "28"};
    /**
     * TITLES and KEYS are parallel too: the tapped row's position indexes KEYS, so position 1
     * gives the translated text colour key.
     */
    private static final String[] TITLES = {"Text colour", "Translated text colour", "Theme colour", "Font size"};
    private static final int[] KEYS = {R.string.sp_key_change_your_text_color,
            R.string.sp_key_translated_language_color, R.string.sp_key_themecolor, R.string.sp_key_fontsize};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, R.layout.autocomplete_list_item, TITLES));
        list.setOnItemClickListener((parent, view, position, id) -> {
            final String key = getString(KEYS[position]);
            // Font size is found by comparing resource ids rather than by position, so it still
            // works if TITLES and KEYS are reordered together.
            final boolean isFontSize = KEYS[position] == R.string.sp_key_fontsize;
            new AlertDialog.Builder(this)
                    .setTitle(TITLES[position])
                    .setItems(isFontSize ? FONT_SIZES : COLOR_NAMES, (dialog, which) -> {
                        // apply writes to disk in the background but updates the in-memory
                        // preferences at once, so a main screen created right after reads the new
                        // value.
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                        if (isFontSize) {
                            editor.putString(key, FONT_SIZES[which]);
                        } else {
                            editor.putInt(key, COLORS[which]);
                        }
                        editor.apply();
                    })
                    .show();
        });
        setContentView(list);
    }

    /** Returns to a rebuilt main screen, which reads the new settings in its onCreate. */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
