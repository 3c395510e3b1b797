package calvora.englishtoswahilidictionary;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

/**
 * The rate dialog. Rate opens the app's store page and stops the launch prompt from asking again.
 */
public class RateDialog {
    public static void show(final Activity activity, Bundle savedInstanceState) {
        new AlertDialog.Builder(activity)
                .setTitle("Rate app")
                .setMessage("If you enjoy " + activity.getString(R.string.app_name)
                        + ", please take a moment to rate it.")
                .setPositiveButton("Rate", (dialog, which) -> {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + activity.getPackageName())));
                    // The flag is written only on Rate, so Later leaves NOT_RATE_APP unset.
                    new AppSettings(activity).setString("NOT_RATE_APP", "TRUE");
                })
                .setNegativeButton("Later", null)
                .show();
    }
}
