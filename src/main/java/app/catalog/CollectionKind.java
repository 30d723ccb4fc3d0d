package app.catalog;

public enum CollectionKind {
    curated("curated"),
    generated("generated"),
    recommendations("recommendations"),
    tag("tag"),
    country("country"),
    genre("genre"),
    year("year"),
    decade("decade");

    /**
     * Each value is the same text as its constant's name.
     */
    public final String value;

    /** The same text, under the name the row builders read. */
    public final String rawValue;

    CollectionKind(String str) {
        this.value = str;
        this.rawValue = str;
    }
}
