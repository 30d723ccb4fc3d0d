package app.filter;

import java.util.Locale;

/**
 * What a source list is filtered by. DispatchTask's default BiPredicate kind compares two of them
 * to drop repeated emissions.
 */
public final class FilterStore {
    private FilterStore() {
    }

    /** A search query together with the locale it is matched in. */
    public static final class SourceFilter {
        public final String searchQuery;
        public final Locale locale;

        public SourceFilter(String searchQuery, Locale locale) {
            this.searchQuery = searchQuery;
            this.locale = locale;
        }
    }
}
