/*
 * Names each filter kind along with the string it is stored under in the filter map.
 */
package app.filter;

public enum FilterKey {
    genres("genres"),
    year("year"),
    imdb("imdb"),
    rg("rg"),
    tags("tags"),
    contentKind("contentKind"),
    sort("sort"),
    availability("availability"),
    decade("decade"),
    overrideSources("overrideSources");

    public final String value;

    FilterKey(String value) {
        this.value = value;
    }

    public final boolean isMultiValued() {
        int ordinal = ordinal();
        // Ordinals 0, 4, 8 and 9 are genres, tags, decade and overrideSources, so reordering the
        // constants changes this answer.
        return ordinal == 0 || ordinal == 4 || ordinal == 8 || ordinal == 9;
    }
}
