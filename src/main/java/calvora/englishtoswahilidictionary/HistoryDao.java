/*
 * Declares the word store the screens use. It offers a prefix search for suggestions and an exact
 * lookup that returns a WordEntry. Lookups and favorites are marked by row id, and history and
 * favorites come back as plain English strings ready for a list adapter.
 */
package calvora.englishtoswahilidictionary;

import java.util.List;

/**
 * The dictionary's words, with the favorites and the history of looked-up words.
 */
public interface HistoryDao {
    /** English words that start with the prefix, in any case, in alphabetical order. */
    List<String> searchWords(String prefix);

    /** The entry of that English word, in any case, or null when there is none. */
    WordEntry findWord(String word);

    /** Records the word with this id as looked up now, so that it heads the history. */
    void existsWord(String id);

    void setFavorite(int id);

    void deleteFavorite(int id);

    /** The looked-up English words, newest first. */
    List<String> getHistory();

    /** The favorite English words, in alphabetical order. */
    List<String> getFavorites();
}
