/*
 * Drives the main screen's dictionary features through its widgets and checks the results against
 * the bundled word list and the database. It covers suggestions, search, clearing, favorites,
 * speech, copy, share, history order and restoring the last query on resume.
 */
package calvora.englishtoswahilidictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DictionaryTest extends AppTestBase {

    @Test
    public void firstLetterFillsTheSuggestionsAndEmptyingClearsThem() {
        activity.wordInput.setText("C");
        // An uppercase C still lists the lowercase words that start with c, because the prefix
        // search ignores case. The expected six words are every c word in the resource.
        assertEquals(Arrays.asList("car", "cat", "chair", "child", "city", "country"),
                items(activity.wordInput.getAdapter()));
        activity.wordInput.setText("");
        // Emptying the field leaves no suggestions rather than the whole word list.
        assertEquals(0, activity.wordInput.getAdapter().getCount());
    }

    @Test
    public void searchShowsTheTranslationAndKeepsItForAnUnknownWord() {
        search("Apple");
        // The stored lowercase spelling is shown although "Apple" was typed, so the lookup ignores
        // the case of the input.
        assertEquals("apple", activity.englishText.getText().toString());
        assertEquals("tufaha", activity.swahiliText.getText().toString());

        search("xylophone");
        // A word not in the table leaves the previous word and translation in place instead of
        // clearing them.
        assertEquals("apple", activity.englishText.getText().toString());
        assertEquals("tufaha", activity.swahiliText.getText().toString());

        search("");
        // An empty query shows this toast instead of searching.
        assertEquals("Enter word to search!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickingASuggestionSearchesItAndHidesTheKeyboard() {
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first, so finding it hidden afterwards proves the suggestion click
        // hid it.
        keyboard.showSoftInput(activity.wordInput, 0);
        activity.wordInput.setText("dog");
        // The listener is called directly with a null parent and view, so it has to work without
        // them.
        activity.wordInput.getOnItemClickListener().onItemClick(null, null, 1, 1);
        assertEquals("mbwa", activity.swahiliText.getText().toString());
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void clearEmptiesTheFieldAndBothTexts() {
        search("cat");
        activity.backButton.performClick();
        assertEquals("", activity.wordInput.getText().toString());
        assertEquals("", activity.englishText.getText().toString());
        assertEquals("", activity.swahiliText.getText().toString());
    }

    @Test
    public void favoriteButtonAddsThenRemovesTheWord() {
        search("cat");
        // Two clicks toggle the flag: the first sets favorite and the second clears it, and each
        // check reads it back through a new DAO.
        activity.favoriteButton.performClick();
        assertTrue(database().findWord("cat").isFavorite());
        assertEquals(Arrays.asList("cat"), database().getFavorites());
        activity.favoriteButton.performClick();
        assertFalse(database().findWord("cat").isFavorite());
    }

    @Test
    public void speakCopyAndShareUseTheWordAndItsTranslation() {
        search("water");
        activity.speechButton.performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Speech reads the English word, while copy below takes the Swahili translation.
        assertEquals("water", shadowOf(tts).getLastSpokenText());

        activity.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("maji", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.shareButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text starts with the translation on its own line and then carries the store
        // details link for this package.
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("maji\n"));
        assertTrue(text.contains("details?id=calvora.englishtoswahilidictionary"));
    }

    @Test
    public void searchesEnterTheHistoryScreenNewestFirst() {
        search("cat");
        search("apple");
        search("dog");
        // cat is searched twice but listed once, at the top, because the second lookup renumbers
        // its row. apple comes last as the oldest lookup.
        search("cat");
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // The history screen's content view is a single ListView, the first child of
        // android.R.id.content.
        ListView list = (ListView) ((android.view.ViewGroup) history.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Arrays.asList("cat", "dog", "apple"), items(list.getAdapter()));
    }

    @Test
    public void resumeShowsTheLastQueryAgain() {
        search("moon");
        activity.wordInput.setText("s");
        // The field holds "s" at pause time, and resume puts "moon" back, so the saved query
        // replaces text that was typed but never searched.
        controller.pause().resume();
        assertEquals("moon", activity.wordInput.getText().toString());
        assertEquals("mwezi", activity.swahiliText.getText().toString());
    }

    /**
     * Copies the adapter's items in order so they can be compared with a List.
     */
    static List<Object> items(ListAdapter adapter) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i));
        }
        return items;
    }
}
