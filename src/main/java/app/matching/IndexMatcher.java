package app.matching;

import filters.ItemFilter;

/** ItemFilter under the name the toggle options use: kind 1, whether the selected index is this one. */
public final class IndexMatcher extends ItemFilter {
    public IndexMatcher(int index, int kind) {
        super(index, kind);
    }
}
