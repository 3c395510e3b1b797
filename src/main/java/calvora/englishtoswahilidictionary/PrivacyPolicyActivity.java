/*
 * Shows the privacy_policy string resource as the whole screen in one TextView. setPadding takes
 * raw pixels, so the margin is 32 px and not 32 dp.
 */
package calvora.englishtoswahilidictionary;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the privacy policy.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText(R.string.privacy_policy);
        setContentView(text);
    }
}
