package app.filter;

/**
 * The sort of a FilterValue.SortFilter. Read by ordinal (the swipe-session update sends the
 * ordinal, FilterViewModel maps it to SortOrder2), so the order stays.
 */
public enum SortOrder {
    relevance("relevance", "Relevance"),
    popular("popular", "Popular"),
    imdb("imdb", "IMDb Rating"),
    release("release", "Release Date"),
    alphabetical("alphabetical", "Alphabetical"),
    watchlisted("watchlisted", "Watchlisted"),
    seen("seen", "Seen"),
    rgContentScore("rg_content_score", "Score");

    /**
     * The default sort, stored as no filter.
     */
    public static final SortOrder DEFAULT = relevance;
    /** DEFAULT under the names other code reads it by. */
    public static final SortOrder INSTANCE = DEFAULT;
    public static final SortOrder defaultSort = DEFAULT;
    public static final SortOrder standard = DEFAULT;

    private final String slug;
    private final String label;

    SortOrder(String slug, String label) {
        this.slug = slug;
        this.label = label;
    }

    public String getSlug() {
        return slug;
    }

    public String getKey() {
        return slug;
    }

    public String getValue() {
        return slug;
    }

    public String getRawValue() {
        return slug;
    }

    public String trackingValue() {
        return slug;
    }

    public String getLabel() {
        return label;
    }

    public String label() {
        return label;
    }

    public String getDisplayName() {
        return label;
    }

    public String getTitle() {
        return label;
    }

    public String displayName() {
        return label;
    }
}
