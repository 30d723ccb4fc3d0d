package app.filter2;

import app.filter.CollectionCardSource;
import de.Lambda;
import pe.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the picker rows: All first, then one row per option keyed by its slug.
 */
public final class CollectionItemsMapper extends Lambda implements ce.p_2 {
    public final static CollectionItemsMapper INSTANCE = new CollectionItemsMapper();

    @Override
    public Object g(Object p1, Object p2) {
        CollectionFilterViewModel viewModel = (CollectionFilterViewModel) p1;
        Iterable<CollectionCardSource> options = (List) p2;
        Intrinsics.h(viewModel, "$this$mapWeak");
        ArrayList arrayList = new ArrayList();
        // The leading All row is why every option row's position is its index + 1.
        arrayList.add(new CollectionFilterViewModel.InlineCollectionsItem("all", viewModel));
        Intrinsics.g(options, "options");
        ArrayList arrayList2 = new ArrayList(sd.k_2.g0(options, 10));
        for (CollectionCardSource option : options) {
            arrayList2.add(new CollectionFilterViewModel.InlineCollectionsItem(option.getSlug(), viewModel));
        }
        arrayList.addAll(arrayList2);
        return arrayList;
    }

    public CollectionItemsMapper() {
        super(2);
    }
}
