/*
 * Keeps the app's own flags in a private preferences file named app_settings, apart from the
 * default preferences that hold the display settings. setString writes through apply, which
 * updates the in-memory copy at once, so a getString right after in the same process sees the new
 * value.
 */
package calvora.englishtoswahilidictionary;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own stored flags, such as NOT_RATE_APP.
 */
public class AppSettings {
    private final SharedPreferences prefs;

    public AppSettings(Context context) {
        prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    /** Returns the stored value, or "" when the key was never set. */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void setString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
