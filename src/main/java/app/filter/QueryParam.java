package app.filter;

/**
 * Each constant's value equals its own name.
 */
public enum QueryParam {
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
    /** The value under the name the source filters read it by. */
    public final String identifier;

    QueryParam(String value) {
        this.value = value;
        this.identifier = value;
    }
}
