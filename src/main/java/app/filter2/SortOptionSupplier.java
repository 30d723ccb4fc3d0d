/*
 * Supplies an Option.Changes that sets one fixed sort order and removes nothing. One instance is
 * built per dropdown entry.
 */
package app.filter2;

import app.filter.FilterValue;
import app.filter.SortOrder;
import app.util.AppUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.EmptyList;

public final class SortOptionSupplier extends Lambda implements Function0 {

    /**
     * The sort order this entry selects; invoke reads it each time it is called.
     */
    public final SortOrder order;

    @Override
    public Object invoke() {
        return new Option.Changes(kotlin.collections.CollectionsKt.listOf(new FilterValue.SortFilter(order)), EmptyList.INSTANCE, EmptyList.INSTANCE);
    }

    public SortOptionSupplier(SortOrder order) {
        super(0);
        this.order = order;
    }
}
