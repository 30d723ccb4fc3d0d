/*
 * Media categories, each carrying a string value equal to its enum name.
 */
package app.catalog;

public enum MediaCategory {
    allMovies("allMovies"),
    allTV("allTV"),
    addedThisMonth("addedThisMonth"),
    allMedia("allMedia");

    public final String value;

    MediaCategory(String str) {
        this.value = str;
    }
}
