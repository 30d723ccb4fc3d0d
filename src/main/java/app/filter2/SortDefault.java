/*
 * Builds the Changes that select one sort order; FilterViewModel creates one instance per dropdown
 * entry, one for each SortOrder2 the collection offers. It keeps the SortOrder2 it was built with.
 * When invoked, it converts that value by ordinal position to the SortOrder of the same name and
 * wraps it in a single SortFilter, removing nothing.
 */
package app.filter2;

import app.filter.FilterValue;
import app.filter.SortOrder;
import app.filter.SortOrder2;
import app.filter2.Option.Changes;
import app.util.AppUtils;

public final class SortDefault extends kotlin.jvm.internal.Lambda<Changes> implements kotlin.jvm.functions.Function0<Changes> {
    /**
     * Fixed at construction. A null value makes invoke throw on the ordinal call.
     */
    public final SortOrder2 $sortOrder;

    public SortDefault(SortOrder2 sortOrder) {
        super(0);
        this.$sortOrder = sortOrder;
    }

    @Override
    public Changes invoke() {
        // Ordinals 0 to 7 map to relevance, popular, imdb, release, alphabetical, watchlisted,
        // seen and rgContentScore. applyChanges in FilterViewModel maps SortOrder back to
        // SortOrder2 by the same positions, so a picked entry comes back as the SortOrder2 it
        // started from only while both enums keep these positions.
        switch (this.$sortOrder.ordinal()) {
            case 0:
                return new Changes(
                        AppUtils.singletonListOf(new FilterValue.SortFilter(SortOrder.relevance)),
                        kotlin.collections.EmptyList.INSTANCE,
                        kotlin.collections.EmptyList.INSTANCE
                );
            case 1:
                return new Changes(
                        AppUtils.singletonListOf(new FilterValue.SortFilter(SortOrder.popular)),
                        kotlin.collections.EmptyList.INSTANCE,
                        kotlin.collections.EmptyList.INSTANCE
                );
            case 2:
                return new Changes(
                        AppUtils.singletonListOf(new FilterValue.SortFilter(SortOrder.imdb)),
                        kotlin.collections.EmptyList.INSTANCE,
                        kotlin.collections.EmptyList.INSTANCE
                );
            case 3:
                return new Changes(
                        AppUtils.singletonListOf(new FilterValue.SortFilter(SortOrder.release)),
                        kotlin.collections.EmptyList.INSTANCE,
                        kotlin.collections.EmptyList.INSTANCE
                );
            case 4:
                return new Changes(
                        AppUtils.singletonListOf(new FilterValue.SortFilter(SortOrder.alphabetical)),
                        kotlin.collections.EmptyList.INSTANCE,
                        kotlin.collections.EmptyList.INSTANCE
                );
            case 5:
                return new Changes(
                        AppUtils.singletonListOf(new FilterValue.SortFilter(SortOrder.watchlisted)),
                        kotlin.collections.EmptyList.INSTANCE,
                        kotlin.collections.EmptyList.INSTANCE
                );
            case 6:
                return new Changes(
                        AppUtils.singletonListOf(new FilterValue.SortFilter(SortOrder.seen)),
                        kotlin.collections.EmptyList.INSTANCE,
                        kotlin.collections.EmptyList.INSTANCE
                );
            case 7:
                return new Changes(
                        AppUtils.singletonListOf(new FilterValue.SortFilter(SortOrder.rgContentScore)),
                        kotlin.collections.EmptyList.INSTANCE,
                        kotlin.collections.EmptyList.INSTANCE
                );
            default:
                // Any SortOrder2 with an ordinal above 7 throws here, so a new constant needs a
                // case in this switch and in applyChanges.
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
