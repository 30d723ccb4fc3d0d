package app.browse;

import app.filter.FilterKey;
import app.filter.FilterOption2;
import app.filter.PagedCollection;

import java.util.Map;

/**
 * A browse listing that can be narrowed by filter values: withParams gives the listing with the
 * given filters set over its own (app.browse.collection.BrowseMediaCollection).
 */
public interface BrowseFilter extends PagedCollection {

    BrowseFilter withParams(Map<FilterKey, FilterOption2> params);
}
