/*
 * A FilterViewModel built from a CollectionFilters loader, with no behaviour of its own beyond the
 * constructor.
 */
package app.filter2;

import app.filter.CollectionFilters;

public final class SessionLoader extends FilterViewModel {
    public SessionLoader(CollectionFilters loader) {
        super(loader);
    }
}
