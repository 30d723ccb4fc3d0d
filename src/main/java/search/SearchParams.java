package search;

import java.util.List;
import java.util.Map;

import app.filter.FilterOption;
import app.filter.FilterValue;

/** The filter-parameter helper of app.util2.AppUtils under the name the source filters use. */
public final class SearchParams {
    private SearchParams() {
    }

    /**
     * The search options that still apply for the given filter options, in input order (a
     * LinkedHashMap).
     */
    public static Map<String, FilterValue> filterSearchParams(Map<String, FilterValue> searchOptions, List<FilterOption> filterOptions) {
        return app.util2.AppUtils.filterSearchParams(searchOptions, filterOptions);
    }
}
