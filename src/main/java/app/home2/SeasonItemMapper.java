/*
 * Turns a list of season numbers into selector items in the same order. Each item is titled from
 * its number and shares the adapter's season view model.
 */
package app.home2;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import app.list.ListItem;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class SeasonItemMapper extends Lambda<ArrayList<? extends ListItem>> implements Function2<SeasonSelectorAdapter, ArrayList<Integer>, ArrayList<? extends ListItem>> {

    public static final SeasonItemMapper INSTANCE = new SeasonItemMapper();

    public SeasonItemMapper() {
        super(2);
    }

    @Override
    public ArrayList<? extends ListItem> invoke(SeasonSelectorAdapter adapter, ArrayList<Integer> seasons) {
        // For example, [1, 2] becomes items titled Season 1 and Season 2; an empty list gives an
        // empty list.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(seasons, 10));
        for (Integer season : seasons) {
            int intValue = season.intValue();
            arrayList.add(new SeasonSelectorAdapter.SeasonSelectorItem(intValue, Intrinsics.stringPlus("Season ", Integer.valueOf(intValue)), adapter.viewModel));
        }
        return arrayList;
    }
}
