/*
 * Gives each Robolectric test a MainActivity that is freshly created, started and resumed. It adds
 * helpers to run queued main-looper work, type and submit a search, and open a second DAO on the
 * app's database.
 */
package calvora.englishtoswahilidictionary;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts MainActivity as the launcher does; Global's statics outlive a test, so they start anew. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void startApp() {
        // The interstitial test counts from 1, and a leftover pendingQuery or fromFavorites would
        // change what the new screen shows, so these are reset before setup.
        Global.interstitialActionCount = 1;
        Global.pendingQuery = null;
        Global.selectedSource = null;
        Global.fromFavorites = false;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void search(String word) {
        activity.wordInput.setText(word);
        activity.searchButton.performClick();
        // Idling after the click lets any work the search posts finish before the test asserts.
        idle();
    }

    HistoryDao database() {
        return new SqliteHistoryDao(new DatabaseHelper(activity).getDatabase());
    }
}
