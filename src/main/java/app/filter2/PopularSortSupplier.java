/*
 * Supplies an Option.Changes that sets the sort to SortOrder.popular and removes nothing.
 * SwipeFilterViewModel passes it to the sort Dropdown as that dropdown's second function.
 */
package app.filter2;

import app.filter.FilterValue;
import app.filter.SortOrder;
import app.util.AppUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.EmptyList;

public final class PopularSortSupplier extends Lambda implements Function0 {

    public final static PopularSortSupplier INSTANCE = new PopularSortSupplier();

    @Override
    public Object invoke() {
        return new Option.Changes(kotlin.collections.CollectionsKt.listOf(new FilterValue.SortFilter(SortOrder.popular)), EmptyList.INSTANCE, EmptyList.INSTANCE);
    }

    public PopularSortSupplier() {
        super(0);
    }
}
