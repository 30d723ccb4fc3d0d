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

    QueryParam(String value) {
        this.value = value;
    }
}
