package app.filter;

/**
 * The sort of a FilterOption2.SortOption; value is what the API and the filter keys carry, slug the
 * name the sort dropdown shows. Mapped to and from SortOrder by ordinal, so the order stays.
 */
public enum SortOrder2 {
    relevance("relevance", "Relevance"),
    popular("popular", "Popular"),
    imdb("imdb", "IMDb Rating"),
    release("release", "Release Date"),
    alphabetical("alphabetical", "Alphabetical"),
    watchlisted("watchlisted", "Watchlisted"),
    seen("seen", "Seen"),
    rgContentScore("rg_content_score", "Score");

    public static final SortOrder2 DEFAULT = relevance;
    /** The first sort of the watch-next listings: relevance. */
    public static final SortOrder2 HIGHEST_RECOMMENDATION = relevance;

    public final String value;
    private final String slug;

    SortOrder2(String value, String slug) {
        this.value = value;
        this.slug = slug;
    }

    public String getSlug() {
        return slug;
    }

    /** value, under the name the filter summaries compare sorts by (as SortOrder.getKey). */
    public String getKey() {
        return value;
    }

    /** The name the sort dropdown shows, under the name the filter summaries read (as SortOrder.getTitle). */
    public String getTitle() {
        return slug;
    }
}
