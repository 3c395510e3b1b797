/*
 * Runs the dictionary's main screen: a word typed or picked from the suggestion list is looked up
 * through HistoryDao and shown with its translation, and can be favourited, spoken, copied or
 * shared. The drawer menu opens the other screens, and several user actions feed a shared counter
 * in Global that decides when an interstitial ad appears. Search state lives in static Global
 * fields, so onResume can show again the word last looked up or one chosen on the favourites
 * screen. On top of this it loads banner and native ads, asks for a store review, and drives a
 * flexible in-app update from check through download to install.
 */
package calvora.englishtoswahilidictionary;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Acts as its own listener for drawer items, text changes, suggestion clicks and speech-engine
 * start-up, so these callbacks run against the same fields that onCreate fills in.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, TextWatcher, AdapterView.OnItemClickListener, TextToSpeech.OnInitListener {
    AppSettings settings;
    /**
     * Kept from onCreate only so the rating dialog can be handed the same Bundle later.
     */
    Bundle savedState;
    LinearLayout headerLayout;
    ImageView searchButton, backButton,
            favoriteButton, speechButton, shareButton, copyButton;
    AutoCompleteTextView wordInput;
    TextView englishText, swahiliText;
    InterstitialAd interstitialAd;
    private Context appContext;
    private SharedPreferences prefs;
    private HistoryDao wordDatabase;
    private TextToSpeech tts;

    /**
     * Id of the entry last found by searchWord; -1 means no entry has been found yet, and the
     * favourite button does nothing while it holds that value.
     */
    int wordId = -1;
    /**
     * Mirrors the favourite flag of the entry in wordId; the favourite button flips it and writes
     * the change to the database.
     */
    boolean isFavorite = false;
    /**
     * Passed to startUpdateFlowForResult and matched again in onActivityResult to pick out the
     * update flow's result.
     */
    private final int UPDATE_REQUEST_CODE = 999;
    private AppUpdateManager updateManager;
    private Task<AppUpdateInfo> appUpdateTask;
    private InstallStateUpdatedListener installStateListener;
    /**
     * Set to FLEXIBLE in onCreate before the first check, so downloads run in the background and
     * the install waits for the user's tap on the snackbar.
     */
    private int updateMode;
    //Banners
    public FrameLayout topAdContainer;
    public FrameLayout bottomAdContainer;
    private AdView topBannerAd;
    private AdView bottomBannerAd;

    /**
     * Shows a confirm dialog that carries a native ad; the dialog appears at once and the ad drops
     * into its placeholder whenever the load finishes.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to exit ?");
        final View customAlertDialogView = getLayoutInflater().inflate(R.layout.layout_custom_dialog, null);

        builder.setView(customAlertDialogView);
        builder.setCancelable(false);
        // The bottom banner is hidden while the dialog is up and shown again only by Cancel; Exit
        // ends the process, so it never needs restoring there.
        bottomAdContainer.setVisibility(View.GONE);
        // The loader is built for this one dialog; the callback inflates a fresh ad layout, fills
        // it, and swaps it into the placeholder in place of whatever was there.
        AdLoader adLoader = new AdLoader.Builder(MainActivity.this, getResources().getString(R.string.admob_native))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd unifiedNativeAd) {

                        FrameLayout frameLayout = customAlertDialogView.findViewById(R.id.fl_adplaceholder);
                        NativeAdView adView = (NativeAdView) MainActivity.this.getLayoutInflater()
                                .inflate(R.layout.ad_unified, null);
                        populateNativeAdView(unifiedNativeAd, adView);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);

                    }
                })
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Brings back the banner hidden when the dialog opened.
                bottomAdContainer.setVisibility(View.VISIBLE);
                dialog.cancel();
            }
        });
        builder.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // Sends the task to the background, finishes the activity and then ends the whole
                // process, so no other activity or state survives an Exit.
                MainActivity.this.moveTaskToBack(true);
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Computes an anchored adaptive banner size for the current orientation from the screen width
     * in density-independent pixels.
     */
    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixels divided by density gives dp; for example 1080 px at density 2.75 gives 392.7, cut
        // to 392 by the int cast.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Global.interstitialActionCount counts qualifying actions in a cycle of seven: 1 to 6 just
     * count, the step from 6 to 7 preloads an interstitial, and the call at 7 resets to 1 and shows
     * it. If the ad has not loaded yet, it loads one instead of showing it. A value above 7 is never
     * reset and keeps growing.
     */
    private void showInterstitialAdIfDue() {
        if (Global.interstitialActionCount == 7) {
            Global.interstitialActionCount = 1;
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                loadInterstitialAd();
            }
        } else if (Global.interstitialActionCount == 6) {
            Global.interstitialActionCount += 1;
            loadInterstitialAd();
        } else Global.interstitialActionCount += 1;
    }

    private void hideKeyboard(Context context, IBinder windowToken) {
        InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(windowToken, 0);
    }

    /**
     * Starts the screen matching the tapped drawer item and then closes the drawer. History,
     * favourites, settings and share each count towards the interstitial cycle; privacy policy and
     * rating do not.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        Intent intent;
        int id = item.getItemId();
        if (id == R.id.nav_hist) {
            intent = new Intent(this, HistoryActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            showInterstitialAdIfDue();
        } else if (id == R.id.nav_fav) {
            intent = new Intent(this, Favoritectivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            showInterstitialAdIfDue();

        } else if (id == R.id.nav_settings) {
            intent = new Intent(this, SettingsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            showInterstitialAdIfDue();

        } else if (id == R.id.nav_privacy_policy) {
            intent = new Intent(this, PrivacyPolicyActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        } else if (id == R.id.nav_share_app) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT,
                    "-" + getApplicationContext().getResources().getString(R.string.app_name) +
                            "\n(https://play.google.com/store/apps/details?id=" + getPackageName() + "\n)");
            intent = Intent.createChooser(intent, getApplicationContext().getResources().getString(R.string.app_name));
            startActivity(intent);
            showInterstitialAdIfDue();

        } else if (id == R.id.nav_rate_app) {
            // Rating opens a dialog on this screen instead of starting an activity.
            RateDialog.show(this, savedState);
        }

        // Reached for every item, including unknown ids, so the drawer always closes and the event
        // is always reported handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Called from onResume after the input has been cleared: it puts back either the word chosen
     * on the favourites screen or the last word searched here, and runs the lookup again.
     */
    public void restoreSearchState() {
        String query;
        // fromFavorites and selectedSource are set outside this class; when the flag is set, the
        // favourite choice wins over pendingQuery.
        if (Global.fromFavorites) {
            wordInput.setText(Global.selectedSource);
            query = Global.selectedSource;
        } else {
            wordInput.setText(Global.pendingQuery);
            query = Global.pendingQuery;
        }
        // Any exception from here stops the rest of this method and is caught in onResume, so the
        // reset below only runs after a lookup that does not throw.
        searchWord(query);

        // Clear the one-time selection
        Global.selectedSource = null;
        // Reset after use so a later resume goes back to pendingQuery instead of showing the same
        // favourite again.
        Global.fromFavorites = false;

        searchButton.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
    }


    /**
     * Empties both result views and the input and forgets the pending query, so the next onResume
     * has nothing to show again.
     */
    protected void clearSearch() {
        englishText.setText("");
        swahiliText.setText("");
        wordInput.setText("");
        searchButton.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.GONE);
        Global.pendingQuery = null;
    }

    /**
     * Only the in-app update flow uses a request code here; any other result is passed to the
     * superclass and otherwise ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == UPDATE_REQUEST_CODE) {
            if (resultCode != RESULT_OK) {
                Toast.makeText(this, "Update flow failed! Try Again", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "Update Successfully", Toast.LENGTH_LONG).show();

            }
        }
    }

    //update app functions
    //resumes an update flow that is already in progress
    private void startUpdateFlow(AppUpdateInfo appUpdateInfo) {
        // Only an update that the app itself started and that is still under way is resumed here;
        // a fresh update is started by checkPendingUpdate instead.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            try {
                updateManager.startUpdateFlowForResult(appUpdateInfo, updateMode, MainActivity.this, UPDATE_REQUEST_CODE);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    //if update is downloaded then offer to install it
    private void checkUpdateDownloaded(AppUpdateInfo appUpdateInfo) {
        // Covers a download that finished while the activity was not visible, so the install offer
        // appears again on return.
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateSnackbar();
        }
    }

    //completes the downloaded update
    private void completeUpdate(View view) {
        // Installs the downloaded update and restarts the app; the null check covers a call before
        // onCreate has created the manager.
        if (updateManager != null) {
            updateManager.completeUpdate();
        }
    }

    //offers the install once the download has finished
    private void onInstallStateChanged(InstallState installState) {
        // Called through installStateListener while this activity is registered; it reacts only to
        // a finished download and ignores the other install states.
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateSnackbar();
        }
    }

    //show if update ready then snackbar
    private void showUpdateSnackbar() {
        try {
            View.OnClickListener actionListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    completeUpdate(view);

                }
            };
            // Indefinite, so the offer stays on screen until the user taps INSTALL or it is
            // replaced.
            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "An update has just been downloaded.\nRestart to update", Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("INSTALL", actionListener);
            snackbar.setActionTextColor(getResources().getColor(R.color.white));
            snackbar.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the review API for a ReviewInfo without blocking; onReviewInfoReady picks up the
     * result.
     */
    private void requestReview() {

        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        // The same manager is passed along because the review flow has to be launched through the
        // manager that produced the ReviewInfo.
        request.addOnCompleteListener(task -> onReviewInfoReady(reviewManager, task));

    }

    /**
     * Back first closes an open drawer; only when the drawer is closed does it ask whether to
     * leave.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            showExitDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Replacing " To " with a newline and splitting on newlines gives one token for each side;
        // with a name such as "Aa To Bb Dictionary" the tokens are "Aa" and "Bb Dictionary".
        StringTokenizer stringTokenizer = new StringTokenizer(getResources().getString(R.string.app_name).replace(" To ", "\n"), "\n");
       //sperating language from app name constant eg English Dictionary
        Global.sourceLanguage = stringTokenizer.nextToken().trim();
        // Needs a second token, so the app name must contain " To "; with the example above the
        // word Dictionary is dropped, leaving "Bb".
        Global.targetLanguage = stringTokenizer.nextToken().replace("Dictionary", "").trim();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Kept in a field because the rating dialog is opened later from callbacks that have no
        // access to this Bundle.
        savedState = savedInstanceState;
        settings = new AppSettings(getApplicationContext());


        topAdContainer = findViewById(R.id.ad_top_view_container);
        topBannerAd = new AdView(this);
        topBannerAd.setAdUnitId(getApplicationContext().getResources().getString(R.string.admob_bannertopid));
        topAdContainer.addView(topBannerAd);

        // The ad view is added to its container before loading, so the banner shows up in place as
        // soon as it arrives.
        loadTopBannerAd();

        // The engine starts asynchronously and reports to onInit, which sets the language;
        // speaking before then depends on the engine's default state.
        tts = new TextToSpeech(this, this);

        //buttons of view
        searchButton = findViewById(R.id.BtnSearch);
        backButton = findViewById(R.id.BtnBack);
        favoriteButton = findViewById(R.id.btnAddToFavorites);
        speechButton = findViewById(R.id.btnToSpeach2);
        shareButton = findViewById(R.id.btnShare);
        copyButton = findViewById(R.id.btnCopy);

        wordInput = findViewById(R.id.txtWord);
        englishText = findViewById(R.id.txtEnglish);
        swahiliText = findViewById(R.id.txtHindi);

        appContext = getApplicationContext();
        prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        //creating database
        wordDatabase = new SqliteHistoryDao(new DatabaseHelper(this).getDatabase());

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        View headerView = navigationView.getHeaderView(0);
        //nav

        navigationView.setNavigationItemSelectedListener(this);

        //colors change from settings

        Global.translatedLanguageColor = "#" + Integer.toHexString((prefs.getInt(getString(R.string.sp_key_translated_language_color), 0xFFFF9800))).substring(2);
        // Stored colours are ARGB ints; the hex string without its first two digits drops the
        // alpha byte, so Color.BLACK, 0xFF000000, becomes "ff000000" and then "#000000", which
        // parseColor accepts.
        Global.textColor = "#" + Integer.toHexString((prefs.getInt(getString(R.string.sp_key_change_your_text_color), Color.BLACK))).substring(2);
        englishText.setTextColor(Color.parseColor(Global.textColor));
        swahiliText.setTextColor(Color.parseColor(Global.translatedLanguageColor));
        Global.themeColor = "#" + Integer.toHexString((prefs.getInt(getString(R.string.sp_key_themecolor), 0xFFFF9800))).substring(2);
        bottomAdContainer = findViewById(R.id.ad_view_container);
        bottomBannerAd = new AdView(this);
        bottomBannerAd.setAdUnitId(getApplicationContext().getResources().getString(R.string.admob_bannerbottomid));
        bottomAdContainer.addView(bottomBannerAd);

        // The bottom container has to exist before the exit dialog can hide it, and this is where
        // it is set.
        loadBottomBannerAd();
        // Status and navigation bar colours can only be set from Lollipop on, so older devices
        // keep their default bars and only the toolbar and drawer header take the theme colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.parseColor(Global.themeColor));
            getWindow().setStatusBarColor(Color.parseColor(Global.themeColor));
        }
        toolbar.setBackgroundColor(Color.parseColor(Global.themeColor));
        headerLayout = headerView.findViewById(R.id.headercolor);
        headerLayout.setBackgroundColor(Color.parseColor(Global.themeColor));

        //font size from settings
        String fontSize = prefs.getString(getString(R.string.sp_key_fontsize), "20");
        // The setting is stored as text; when it does not parse, Global.fontSize keeps whatever
        // value it already held and that is what both views use.
        try {
            Global.fontSize = Integer.parseInt(fontSize);
        } catch (NumberFormatException e) {
            System.out.println("Could not parse " + e);
        }
        englishText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Global.fontSize);
        swahiliText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Global.fontSize);

        // The suggestion adapter is swapped in onTextChanged, and picking a suggestion runs the
        // lookup in onItemClick.
        wordInput.addTextChangedListener(this);
        wordInput.setOnItemClickListener(this);

        // Runs after settings is created, because the rate prompt reads the NOT_RATE_APP value
        // from it.
        maybeShowRatePrompt(this);

        //update app

        updateManager = AppUpdateManagerFactory.create(this);
        appUpdateTask = updateManager.getAppUpdateInfo();
        // Kept in a field so onDestroy can unregister the same listener instance.
        installStateListener = state -> onInstallStateChanged(state);
        //listen to update
        updateManager.registerListener(installStateListener);
        updateMode = AppUpdateType.FLEXIBLE;
        // Uses the info task requested above and must come after updateMode is set, since that
        // mode is checked and passed into the flow.
        checkPendingUpdate();
        //search button
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty input gives a toast instead of a lookup.
                if (wordInput.getText().length() != 0) {
                    searchWord(wordInput.getText().toString());
                } else {
                    Toast.makeText(MainActivity.this, "Enter word to search!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //back button
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearSearch();
            }
        });

        //favorite button - saving in favorite list
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the favourite state of the current entry in the database and in the
                // icon; without a found entry, no toggle, toast or ad count happens.
                if (wordId != -1) {
                    if (!isFavorite) {
                        wordDatabase.setFavorite(wordId);
                        favoriteButton.setImageResource(R.drawable.ic_favorite_black_36dp);
                        Toast.makeText(MainActivity.this, "Add Favorite Successfully", Toast.LENGTH_SHORT).show();
                        isFavorite = true;
                    } else {
                        Toast.makeText(MainActivity.this, "Remove Favorite Successfully", Toast.LENGTH_SHORT).show();
                        favoriteButton.setImageResource(R.drawable.ic_favorite_border_black_36dp);
                        wordDatabase.deleteFavorite(wordId);
                        isFavorite = false;
                    }
                    // Counted only when a toggle actually happened.
                    showInterstitialAdIfDue();
                }
            }
        });

        //speech button - listening word audio
        speechButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Speaks the typed input text, not the translation; QUEUE_FLUSH drops anything
                    // still being spoken.
                    String text = wordInput.getText().toString();
                    tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                    showInterstitialAdIfDue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //copy button to copy text
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the translated text only; the label is just shown by the clipboard and is
                // not part of the data.
                ClipData clip = ClipData.newPlainText("Text Label", swahiliText.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(MainActivity.this.getApplicationContext(), "Copied to Clipboard!", Toast.LENGTH_SHORT).show();


            }
        });

        //share button - share word to other apps
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Share translated text");
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        swahiliText.getText().toString() + "\n" +
                                "\n" +
                                "-" + MainActivity.this.getApplicationContext().getResources().getString(R.string.app_name) +
                                "\n(https://play.google.com/store/apps/details?id=" + MainActivity.this.getApplicationContext().getPackageName() + "\n)");

                // The chooser makes the system list every app that accepts plain text instead of
                // using a saved default.
                startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.app_name)));
                showInterstitialAdIfDue();
            }
        });
    }

    //bottom banner ad
    private void loadBottomBannerAd() {
        // Sizes the banner from the current screen width before loading; the size has to be set
        // before loadAd.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        AdSize adSize = createAdSize();
        bottomBannerAd.setAdSize(adSize);
        bottomBannerAd.loadAd(adRequest);
    }

    private void loadTopBannerAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        AdSize adSize = createAdSize();
        topBannerAd.setAdSize(adSize);
        topBannerAd.loadAd(adRequest);
    }

    /**
     * Registers each asset view with the NativeAdView, fills those whose asset is present and
     * hides the others. setNativeAd comes last, after every view is registered and filled, so the
     * SDK tracks the finished layout.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // Headline and media are set without a null check, while every other asset below has one.
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // INVISIBLE keeps the space of a missing asset so the layout does not shift, while a
        // missing icon below uses GONE and gives up its space.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Binds the ad to the view once all asset views are set up.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onDestroy() {
        // Stops any speech in progress and releases the engine bound in onCreate.
        tts.stop();
        tts.shutdown();
        // Clearing the pending query means a new instance of this screen starts without the last
        // search.
        Global.pendingQuery = null;
        // Pairs with registerListener in onCreate so the update manager holds no callback into a
        // destroyed activity.
        updateManager.unregisterListener(installStateListener);
        super.onDestroy();

    }

    public void maybeShowRatePrompt(MainActivity activity) {
        // Uses its own preference file, separate from the default preferences that hold colours
        // and font size.
        SharedPreferences prefs = activity.getSharedPreferences("apprater", MODE_PRIVATE);
        // Once this flag is true, the method stops here, so neither the launch count nor the
        // first-launch time is updated any more.
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();

        // Counts this launch; the new count is only saved by apply at the end of the method.
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Zero means no first-launch time has been stored yet, so the current time is saved once
        // and then kept.
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Every third launch asks for a review; for example counts 3, 6 and 9 match, and the
        // NOT_RATE_APP setting can block it.
        if (launch_count % 3 == 0) {
            if (!settings.getString("NOT_RATE_APP").equals("TRUE")) {
                requestReview();
            }
        } else {
            // Any other launch asks once two days have passed since the first launch, that is 2 x
            // 24 x 60 x 60 x 1000 = 172,800,000 ms; after that point every launch qualifies.
            if (System.currentTimeMillis() >= date_firstLaunch + (2 * 24 * 60 * 60 * 1000)) {
                if (!settings.getString("NOT_RATE_APP").equals("TRUE")) {
                    requestReview();
                }
            }

        }
        editor.apply();
    }

    private void onReviewInfoReady(ReviewManager manager, Task<ReviewInfo> task) {
        // On success the in-app review sheet is launched; whether it actually shows is up to the
        // review API, and nothing follows when it ends.
        if (task.isSuccessful()) {
            // We can get the ReviewInfo object
            ReviewInfo reviewInfo = task.getResult();

            Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
            flow.addOnCompleteListener(e -> {
                // Nothing to do once the review flow ends.
            });
        } else {
            // When no ReviewInfo can be obtained, the app's own rating dialog is shown instead.
            RateDialog.show(this, savedState);

        }
    }

    /**
     * Starts an update when the store reports one and the flexible type is allowed; it acts once,
     * on the info task created in onCreate.
     */
    private void checkPendingUpdate() {
        try {
            appUpdateTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
                @Override
                public void onSuccess(AppUpdateInfo appUpdateInfo) {
                    // Both conditions must hold; an update that allows only the immediate type is
                    // not started here.
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                            && appUpdateInfo.isUpdateTypeAllowed(updateMode)) {
                        try {
                            updateManager.startUpdateFlowForResult(appUpdateInfo, updateMode, MainActivity.this, UPDATE_REQUEST_CODE);
                        } catch (IntentSender.SendIntentException e) {
                            // ignored
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads asynchronously into the interstitialAd field; the ad can only be shown on a later due
     * call, not the one that started the load.
     */
    private void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(MainActivity.this, getResources().getString(R.string.admob_interid), adRequest,

                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Clearing the field makes the next due call in the cycle load again
                        // instead of showing.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        MainActivity.this.interstitialAd = interstitialAd;
                    }
                });
    }

    @Override
    public void onInit(int status) {
        // The language is set only when the engine starts; after a failed start the engine keeps
        // its default settings.
        if (status == TextToSpeech.SUCCESS) {
            tts.setLanguage(Locale.US);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * By the time this runs the input already holds the chosen suggestion, so the lookup reads it
     * from the field; the keyboard is then hidden so the result is not covered.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        searchWord(wordInput.getText().toString());
        hideKeyboard(MainActivity.this, wordInput.getWindowToken());
        showInterstitialAdIfDue();

    }

    @Override
    protected void onResume() {
        // Two separate info requests: one resumes a flow started by the app, the other offers to
        // install a download that is already finished.
        try {
            updateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
                @Override
                public void onSuccess(AppUpdateInfo appUpdateInfo) {
                    startUpdateFlow(appUpdateInfo);
                }
            });
            updateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
                @Override
                public void onSuccess(AppUpdateInfo appUpdateInfo) {
                    checkUpdateDownloaded(appUpdateInfo);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
        // Clearing the input fires onTextChanged with an empty text, which resets the buttons and
        // empties the suggestion list before the saved search is put back.
        wordInput.setText("");

        try {
            // A failure while restoring is only logged, so the screen still opens with an empty
            // search.
            restoreSearchState();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onTextChanged(CharSequence constraint, int start, int before, int count) {
        // Only lengths 0 and 1 change the adapter; from the second character on, the list built
        // from the first letter stays and the ArrayAdapter's own filter narrows it.
        if (constraint.length() == 0) {
            this.searchButton.setVisibility(View.VISIBLE);
            this.backButton.setVisibility(View.GONE);
            this.wordInput.setAdapter(new ArrayAdapter<String>(this, R.layout.autocomplete_list_item, new ArrayList()));
        } else if (constraint.length() == 1) {
            this.searchButton.setVisibility(View.VISIBLE);
            this.backButton.setVisibility(View.VISIBLE);
            // Suggestions are fetched for the single typed character, so one query serves the
            // whole word as it is typed.
            List<String> words = this.wordDatabase.searchWords(constraint.toString());
            this.wordInput.setAdapter( new ArrayAdapter<>( this, R.layout.autocomplete_list_item, words));
        }
    }


    /**
     * Looks up one exact word and shows its two sides; an empty word does nothing. When no entry
     * is found, the result views, wordId and isFavorite keep their previous values.
     */
    void searchWord( String word) {
        if (word.length() != 0) {
            WordEntry wordEntry = this.wordDatabase.findWord( word);
            if (wordEntry != null) {
                // Only a word that was found is kept for onResume to show again.
                Global.pendingQuery = word;

                this.englishText.setText(wordEntry.getEnglish());
                this.wordId = wordEntry.getId();
                this.isFavorite = wordEntry.isFavorite();
                this.swahiliText.setText(wordEntry.getSwahili());
            }
            this.wordDatabase.existsWord(Integer.toString(this.wordId));
            // Rebuilds the suggestion list from the word's first letter, the same key
            // onTextChanged uses, so the list fits the searched word even when it was not typed by
            // hand.
            List<String> words = this.wordDatabase.searchWords(word.substring(0, 1));
            this.wordInput.setAdapter(new ArrayAdapter<>(this, R.layout.autocomplete_list_item, words));
        }
    }
}
