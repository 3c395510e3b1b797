/*
 * Covers the secondary screens and how they hand off to MainActivity: drawer items that start
 * activities or a share chooser, the favorites list returning a word through Global, settings
 * applied by a rebuilt main screen, the privacy text, and the rate dialog opened from the menu and
 * as a launch prompt.
 */
package calvora.englishtoswahilidictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ScreensTest extends AppTestBase {

    @Test
    public void drawerItemsOpenTheirScreensAndShareTheApp() {
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        int[] items = {R.id.nav_hist, R.id.nav_fav, R.id.nav_settings, R.id.nav_privacy_policy};
        Class<?>[] screens = {HistoryActivity.class, Favoritectivity.class, SettingsActivity.class,
                PrivacyPolicyActivity.class};
        for (int i = 0; i < items.length; i++) {
            // Each item is fired straight on the menu. getNextStartedActivity removes the intent
            // it returns, so each pass of the loop sees only the activity its item started.
            menu.performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // Share starts a chooser that wraps an intent whose text carries the app's store link.
        menu.performIdentifierAction(R.id.nav_share_app, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertTrue(chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=calvora.englishtoswahilidictionary"));
    }

    @Test
    public void tappingAFavoriteShowsItOnTheMainScreen() {
        search("cat");
        // cat becomes the only favorite and dog is searched after it, so the main screen shows dog
        // before the hand-off and cat is row 0 of the favorites list.
        activity.favoriteButton.performClick();
        search("dog");
        Favoritectivity favorites = Robolectric.buildActivity(Favoritectivity.class).setup().get();
        ListView list = (ListView) ((ViewGroup) favorites.findViewById(android.R.id.content)).getChildAt(0);
        // The tap stores cat in Global, sets fromFavorites and finishes the favorites screen.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(favorites.isFinishing());
        // The main screen regains focus through pause and resume. Resume shows cat and clears
        // fromFavorites, so a later resume does not show it again.
        controller.pause().resume();
        assertEquals("cat", activity.englishText.getText().toString());
        assertEquals("paka", activity.swahiliText.getText().toString());
        assertFalse(Global.fromFavorites);
    }

    @Test
    public void settingsPicksAreShownByTheRebuiltMainScreen() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListView list = (ListView) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
        pick(list, 1, 2); // translated text colour: Blue
        pick(list, 3, 3); // font size: 28
        settings.onBackPressed();
        Intent back = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The flags must equal exactly FLAG_ACTIVITY_CLEAR_TOP, so any added flag would fail this
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());

        // The rebuilt screen is built from the back intent, and its creation reads the preferences
        // just written.
        MainActivity rebuilt = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        assertEquals(0xFF1565C0, rebuilt.swahiliText.getCurrentTextColor());
        // The English text colour was not picked here and is expected to be opaque black, the same
        // value as COLORS index 0.
        assertEquals(0xFF000000, rebuilt.englishText.getCurrentTextColor());
        // The 28 sp choice is turned into pixels with the test display's metrics, and the
        // comparison allows 0.01 for float rounding.
        float px28 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 28, rebuilt.getResources().getDisplayMetrics());
        assertEquals(px28, rebuilt.englishText.getTextSize(), 0.01);
    }

    @Test
    public void privacyPolicyScreenShowsThePolicy() {
        PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        TextView text = (TextView) ((ViewGroup) privacy.findViewById(android.R.id.content)).getChildAt(0);
        // Only checks that the policy text mentions ads, not its full wording.
        assertTrue(text.getText().toString().contains("ads"));
    }

    @Test
    public void rateDialogOpensTheStorePageAndStopsTheLaunchPrompt() {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_rate_app, 0);
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        // Rate starts the store intent and saves NOT_RATE_APP.
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=calvora.englishtoswahilidictionary", store.getDataString());

        // With the flag saved, two more calls show no new dialog, so the latest dialog is still
        // the one from the menu.
        activity.maybeShowRatePrompt(activity);
        activity.maybeShowRatePrompt(activity);
        idle();
        assertSame(rate, ShadowDialog.getLatestDialog());
    }

    @Test
    public void thirdLaunchFallsBackToTheRateDialogWithoutPlayStore() {
        // AppTestBase already launched the screen once, so this is the second launch, which shows
        // no prompt, and the next one is the third.
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // The third launch shows RateDialog's dialog, recognised by its Rate button.
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertEquals("Rate", rate.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    /**
     * Taps row setting of the settings list, then row choice of the dialog it opens, and idles so
     * the choice is written. getChildAt needs both lists laid out, which setup and show have done.
     */
    private static void pick(ListView list, int setting, int choice) {
        list.performItemClick(list.getChildAt(setting), setting, setting);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(choice), choice, choice);
        idle();
    }
}
