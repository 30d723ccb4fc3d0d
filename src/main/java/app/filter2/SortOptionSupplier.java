package app.filter2;

import app.filter.FilterValue;
import app.filter.SortOrder;
import app.util.AppUtils;
import ce.Function0;
import de.Lambda;
import sd.EmptyList;

/**
 * Change set that only sets the sort to one order and removes nothing.
 */
public final class SortOptionSupplier extends Lambda implements Function0 {

    public final SortOrder order;

    @Override
    public Object invoke() {
        return new Option.Changes(AppUtils.singletonListOf(new FilterValue.SortFilter(order)), EmptyList.v, EmptyList.v);
    }

    public SortOptionSupplier(SortOrder order) {
        super(0);
        this.order = order;
    }
}
