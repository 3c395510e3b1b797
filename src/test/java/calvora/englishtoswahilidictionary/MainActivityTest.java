/*
 * Checks MainActivity's shell around the dictionary: the toolbar and banner ads, the interstitial
 * counter, back handling with the drawer and exit dialog, in-app updates through the Play Core
 * fake manager, and the update-result toasts. Private fields and methods are reached by
 * reflection, so the fake update manager can replace the real one after setup.
 */
package calvora.englishtoswahilidictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startsWithToolbarAndBothBanners() {
        assertEquals("English To Swahili Dictionary", activity.getSupportActionBar().getTitle());
        // sourceLanguage is set during the activity's creation.
        assertEquals("English", Global.sourceLanguage);
        // Each banner container holds one child group, which in turn holds exactly one view.
        assertEquals(1, ((ViewGroup) activity.topAdContainer.getChildAt(0)).getChildCount());
        assertEquals(1, ((ViewGroup) activity.bottomAdContainer.getChildAt(0)).getChildCount());
    }

    @Test
    public void interstitialShowsAtTheSeventhCountedAction() {
        // Six counted actions stay below the threshold. Idling after each one runs its posted
        // work, so nothing is pending before the seventh click.
        for (int i = 1; i <= 6; i++) {
            activity.speechButton.performClick();
            idle();
        }
        assertNull(ShadowDialog.getLatestDialog());
        activity.speechButton.performClick();
        // The seventh click shows the ad dialog without idling. The counter, which AppTestBase
        // reset to 1, is back at 1, so the next ad again needs seven actions.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, Global.interstitialActionCount);
    }

    @Test
    public void backClosesTheDrawerElseAsksToExitWithANativeAd() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The drawer is opened without animation, so it starts fully open.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        // Sixty frames of 16 ms, about one second, give the close animation time to finish.
        for (int frame = 0; frame < 60; frame++) {
            // The drawer slides in computeScroll, which a real screen calls on every frame.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Closing the drawer used up the first back press, so no exit dialog appeared.
        assertNull(ShadowDialog.getLatestDialog());

        activity.onBackPressed();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The exit dialog holds a native ad whose headline reads Sponsored and whose body is
        // invisible. The bottom banner is gone while the dialog is shown.
        assertEquals("Sponsored", ((TextView) dialog.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.ad_body).getVisibility());
        assertEquals(View.GONE, activity.bottomAdContainer.getVisibility());

        // The negative button dismisses the dialog, keeps the activity running and shows the
        // bottom banner again.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.bottomAdContainer.getVisibility());
    }

    @Test
    public void availableUpdateStartsTheFlexibleFlow() throws Exception {
        FakeAppUpdateManager updates = useFakeUpdateManager();
        // The fake reports an update with version code 2 as available.
        updates.setUpdateAvailable(2);
        // appUpdateTask is replaced with the fake's info task, so checkPendingUpdate reads the
        // fake's state and not a task made at creation.
        setField("appUpdateTask", updates.getAppUpdateInfo());
        // checkPendingUpdate is private, so it is called through reflection.
        Method check = MainActivity.class.getDeclaredMethod("checkPendingUpdate");
        check.setAccessible(true);
        check.invoke(activity);
        idle();
        // Starting the flexible flow against the fake makes its confirmation dialog visible.
        assertTrue(updates.isConfirmationDialogVisible());
    }

    @Test
    public void downloadedUpdateOffersInstallOnResume() throws Exception {
        FakeAppUpdateManager updates = useFakeUpdateManager();
        updates.setUpdateAvailable(2);
        // Moves the fake by hand through acceptance, download start and download completion. 999
        // is the same request code that updateResultToastsItsOutcome feeds to onActivityResult.
        updates.startUpdateFlowForResult(updates.getAppUpdateInfo().getResult(), AppUpdateType.FLEXIBLE, activity, 999);
        updates.userAcceptsUpdate();
        updates.downloadStarts();
        updates.downloadCompletes();
        // On resume the screen finds the finished download and shows a snackbar whose INSTALL
        // action completes the update.
        controller.pause().resume();
        idle();
        TextView action = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("INSTALL", action.getText().toString());
        action.performClick();
        idle();
        assertTrue(updates.isInstallSplashScreenVisible());
    }

    @Test
    public void updateResultToastsItsOutcome() {
        // Request code 999 with RESULT_OK toasts success, and with RESULT_CANCELED it toasts the
        // failure message.
        activity.onActivityResult(999, Activity.RESULT_OK, null);
        assertEquals("Update Successfully", ShadowToast.getTextOfLatestToast());
        activity.onActivityResult(999, Activity.RESULT_CANCELED, null);
        assertEquals("Update flow failed! Try Again", ShadowToast.getTextOfLatestToast());
    }

    private FakeAppUpdateManager useFakeUpdateManager() throws Exception {
        FakeAppUpdateManager updates = new FakeAppUpdateManager(activity);
        setField("updateManager", updates);
        return updates;
    }

    /**
     * Looks up the field by name on MainActivity itself. Renaming the field makes getDeclaredField
     * throw NoSuchFieldException.
     */
    private void setField(String name, Object value) throws Exception {
        Field field = MainActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(activity, value);
    }
}
