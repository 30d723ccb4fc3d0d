package app.filter2;

import app.filter.FilterValue;
import app.filter.SortOrder;
import app.util.AppUtils;
import ce.Function0;
import de.Lambda;
import sd.EmptyList;

/**
 * Stateless shared action that sets the sort to popular without removing any parameters.
 */
public final class PopularSortSupplier extends Lambda implements Function0 {

    public final static PopularSortSupplier INSTANCE = new PopularSortSupplier();

    @Override
    public Object invoke() {
        return new Option.Changes(AppUtils.singletonListOf(new FilterValue.SortFilter(SortOrder.popular)), EmptyList.v, EmptyList.v);
    }

    public PopularSortSupplier() {
        super(0);
    }
}
