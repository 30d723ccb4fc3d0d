/*
 * Turns an option list into collection rows, always starting with an "all" row and then one row
 * per option slug in list order. Because of that leading row, row n refers to options[n-1], which
 * is the offset CollectionFilterViewModel uses for titles and toggles.
 */
package app.filter2;

import app.filter.CollectionCardSource;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class CollectionItemsMapper extends Lambda implements kotlin.jvm.functions.Function2 {
    public final static CollectionItemsMapper INSTANCE = new CollectionItemsMapper();

    @Override
    public Object invoke(Object p1, Object p2) {
        CollectionFilterViewModel viewModel = (CollectionFilterViewModel) p1;
        Iterable<CollectionCardSource> options = (List) p2;
        // The first argument is the view model that the rows will query for titles and selection.
        Intrinsics.checkNotNullParameter(viewModel, "$this$mapWeak");
        ArrayList arrayList = new ArrayList();
        arrayList.add(new CollectionFilterViewModel.InlineCollectionsItem("all", viewModel));
        Intrinsics.checkNotNullExpressionValue(options, "options");
        ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(options, 10));
        for (CollectionCardSource option : options) {
            arrayList2.add(new CollectionFilterViewModel.InlineCollectionsItem(option.getSlug(), viewModel));
        }
        // With options [A, B] the result is [all, A, B], three rows in all.
        arrayList.addAll(arrayList2);
        return arrayList;
    }

    public CollectionItemsMapper() {
        super(2);
    }
}
