package app.filter;

/**
 * The collection-filter helpers (CollectionFilters.Helpers) under the top-level name ContentRepository
 * calls them by.
 */
public final class CollectionFilterDefaults {
    public static final CollectionFilters.Helpers Companion = new CollectionFilters.Helpers();

    private CollectionFilterDefaults() {
    }
}
