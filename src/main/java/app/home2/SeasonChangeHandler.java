package app.home2;

import core.ValuePair;
import core.VoidResult;
import functions.BinaryFunction;
import app.list.ListItem;
import lambdas.LambdaBase;

public final class SeasonChangeHandler extends LambdaBase implements BinaryFunction<SeasonSelectorAdapter, ValuePair, VoidResult> {

    public static final SeasonChangeHandler INSTANCE = new SeasonChangeHandler();

    public SeasonChangeHandler() {
        super(2);
    }

    /**
     * pair.second is the clicked item and must be a ListItem, or the cast throws. Clicks on other
     * item types change nothing.
     */
    @Override
    public VoidResult invoke(SeasonSelectorAdapter seasonSelectorAdapter, ValuePair pair) {
        ListItem clickedItem = (ListItem) pair.second;
        if (clickedItem instanceof SeasonSelectorAdapter.SeasonSelectorItem) {
            seasonSelectorAdapter.viewModel.selectSeason(((SeasonSelectorAdapter.SeasonSelectorItem) clickedItem).seasonNumber);
        }
        return VoidResult.INSTANCE;
    }
}
