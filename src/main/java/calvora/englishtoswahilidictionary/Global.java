/*
 * Holds mutable statics that the screens read and write instead of passing intent extras, so the
 * values last while the process lives but are lost when it restarts. They also outlive a single
 * test, which is why AppTestBase resets the counter and the favorites hand-off before each one.
 */
package calvora.englishtoswahilidictionary;

/**
 * State shared between the screens for the life of the process.
 */
public class Global {
    public static String sourceLanguage;
    public static String targetLanguage;
    public static String textColor;
    public static String translatedLanguageColor;
    public static String themeColor;
    public static int fontSize = 20;
    /** Counts the actions toward the next interstitial ad (see MainActivity.showInterstitialAdIfDue). */
    public static int interstitialActionCount = 1;
    /** The last successful query, shown again when the main screen resumes. */
    public static String pendingQuery;
    /** A word picked on the favorites screen, shown by the main screen when fromFavorites is set. */
    public static String selectedSource;
    public static boolean fromFavorites = false;
}
