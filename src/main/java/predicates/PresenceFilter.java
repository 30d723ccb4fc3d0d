package predicates;

import io.reactivex.functions.Predicate;

/**
 * Lets a grid's content count through only while the grid has no content (0): ContentGrid then has
 * its presenter load (MediaCollectionItem.reset), which fetches a row's first page when it is shown.
 * Later pages come as the grid binds its last items (LoadMoreItemAdapter, ContentGrid.onLoadMore).
 */
public final class PresenceFilter implements Predicate<Integer> {
    public static final PresenceFilter INSTANCE = new PresenceFilter();

    @Override
    public boolean test(Integer count) {
        return count == 0;
    }
}
