/*
 * Builds the reset used by the "Sort & Filter" popup. The resulting changes set the sort to
 * popular and remove every given query parameter except sort.
 */
package app.filter2;

import app.filter.FilterValue;
import app.filter.QueryParam;
import app.filter.SortOrder;
import app.util.AppUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.List;

public final class SortAndFilterSupplier extends Lambda implements Function0 {
    /**
     * Filter keys that the popup manages. They are captured when the popup section is built.
     */
    public final List<QueryParam> queryParams;

    @Override
    public Object invoke() {
        List<FilterValue> singletonListOf = AppUtils.singletonListOf(new FilterValue.SortFilter(SortOrder.popular));
        Iterable<QueryParam> params = this.queryParams;
        ArrayList destination = new ArrayList();
        for (QueryParam it : params) {
            // Sort is left out of the removal list because this same change sets it. For example,
            // [sort, genres, year] removes only [genres, year].
            if (it != QueryParam.sort) {
                destination.add(it);
            }
        }
        return new Option.Changes(singletonListOf, (List) destination, (List) EmptyList.INSTANCE);
    }

    public SortAndFilterSupplier(List<? extends QueryParam> list) {
        super(0);
        this.queryParams = (List<QueryParam>) list;
    }
}
