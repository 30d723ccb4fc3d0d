package app.home2;

import java.util.ArrayList;

import collectionutils.SizeHints;
import functions.BinaryFunction;
import app.list.ListItem;
import lambdas.LambdaBase;
import runtime.Values;

public final class SeasonItemMapper extends LambdaBase implements BinaryFunction<SeasonSelectorAdapter, ArrayList<Integer>, ArrayList<? extends ListItem>> {

    public static final SeasonItemMapper INSTANCE = new SeasonItemMapper();

    public SeasonItemMapper() {
        super(2);
    }

    /**
     * One item per season, in list order, all sharing the adapter's view model. Season 2 gets the
     * title "Season 2".
     */
    @Override
    public ArrayList<? extends ListItem> invoke(SeasonSelectorAdapter adapter, ArrayList<Integer> seasons) {
        ArrayList arrayList = new ArrayList(SizeHints.sizeOrDefault(seasons, 10));
        for (Integer season : seasons) {
            int intValue = season.intValue();
            arrayList.add(new SeasonSelectorAdapter.SeasonSelectorItem(intValue, Values.concat("Season ", Integer.valueOf(intValue)), adapter.viewModel));
        }
        return arrayList;
    }
}
