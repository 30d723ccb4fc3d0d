package app.filter;

import java.util.Collections;
import java.util.Map;

/**
 * A link from a title to a filtered browse listing ("more like this" by genre or tag): the filter
 * values to set on the movie or show listing. Empty params mean the link leads nowhere.
 */
public final class FilterLink {

    public final String title;
    public final Map<FilterKey, FilterOption2> params;

    public FilterLink(String title, Map<FilterKey, FilterOption2> params) {
        this.title = title;
        this.params = params == null ? Collections.<FilterKey, FilterOption2>emptyMap() : params;
    }

    public String getTitle() {
        return title;
    }

    public Map<FilterKey, FilterOption2> getParams() {
        return params;
    }
}
