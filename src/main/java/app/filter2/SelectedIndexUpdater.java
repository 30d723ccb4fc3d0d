/*
 * Rebuilds both selection relays of a CollectionFilterViewModel from a list of selected slugs. The
 * slugs are copied into selectedCollections. Each slug is then matched to the position of the
 * first option with that slug, and the positions are shifted by one to row numbers before being
 * pushed into selectedIndexes.
 */
package app.filter2;

import app.filter.CollectionCardSource;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SelectedIndexUpdater extends Lambda implements kotlin.jvm.functions.Function2 {
    public final static SelectedIndexUpdater INSTANCE = new SelectedIndexUpdater();

    @Override
    public Object invoke(Object p1, Object p2) {
        CollectionFilterViewModel viewModel = (CollectionFilterViewModel) p1;
        List genreSlugs = (List) p2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$subscribeWeak");
        // The slug relay is set before the lookups, so it holds every given slug even when the
        // option list is missing.
        viewModel.selectedCollections.accept(new ArrayList<String>(genreSlugs));
        com.jakewharton.rxrelay2.BehaviorRelay selectedIndexes = viewModel.selectedIndexes;
        Intrinsics.checkNotNullExpressionValue(genreSlugs, "setFilters");
        ArrayList arrayList = new ArrayList();
        for (String slug : (List<String>) genreSlugs) {
            // The option list is read on each slug. Without a current value, idx is null and the
            // slug contributes no index.
            List<CollectionCardSource> list = viewModel.options.getValue();
            Integer idx;
            if (list != null) {
                int i = 0;
                Iterator<CollectionCardSource> it2 = list.iterator();
                // index of the first option with this slug, or -1 when none matches
                while (true) {
                    if (it2.hasNext()) {
                        if (!Intrinsics.areEqual(it2.next().getSlug(), slug)) {
                            i++;
                            continue;
                        }
                    } else {
                        i = -1;
                    }
                    idx = i;
                    break;
                }
            } else {
                idx = null;
            }
            if (idx != null) {
                arrayList.add(idx);
            }
        }
        ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        for (Object obj : arrayList) {
            // Option index k becomes row k+1, because row 0 is the "All" row. For example, a slug
            // at options[1] is stored as 2.
            arrayList2.add(Integer.valueOf(((Number) obj).intValue() + 1));
        }
        selectedIndexes.accept(new ArrayList(arrayList2));
        return Unit.INSTANCE;
    }

    public SelectedIndexUpdater() {
        super(2);
    }
}
