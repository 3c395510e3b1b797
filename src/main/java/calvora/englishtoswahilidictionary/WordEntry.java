/*
 * Holds one row of the words table as findWord reads it, with fields fixed at construction. id is
 * the row key that setFavorite, deleteFavorite and existsWord take. favorite reflects the flag at
 * read time, so it does not change when the row is updated later.
 */
package calvora.englishtoswahilidictionary;

/**
 * One word of the dictionary: an English word, its Swahili translation and whether it is a favorite.
 */
public class WordEntry {
    private final int id;
    private final String english;
    private final String swahili;
    private final boolean favorite;

    public WordEntry(int id, String english, String swahili, boolean favorite) {
        this.id = id;
        this.english = english;
        this.swahili = swahili;
        this.favorite = favorite;
    }

    public int getId() {
        return id;
    }

    public String getEnglish() {
        return english;
    }

    public String getSwahili() {
        return swahili;
    }

    public boolean isFavorite() {
        return favorite;
    }
}
