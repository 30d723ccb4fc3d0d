/*
 * Handles clicks in the season selector. The second half of the click pair is the clicked item,
 * and only a season item makes the view model select its season; clicks on any other item are
 * ignored.
 */
package app.home2;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.list.ListItem;
import kotlin.jvm.internal.Lambda;

public final class SeasonChangeHandler extends Lambda<Unit> implements Function2<SeasonSelectorAdapter, Pair, Unit> {

    public static final SeasonChangeHandler INSTANCE = new SeasonChangeHandler();

    public SeasonChangeHandler() {
        super(2);
    }

    @Override
    public Unit invoke(SeasonSelectorAdapter seasonSelectorAdapter, Pair pair) {
        ListItem clickedItem = (ListItem) pair.getSecond();
        if (clickedItem instanceof SeasonSelectorAdapter.SeasonSelectorItem) {
            seasonSelectorAdapter.viewModel.selectSeason(((SeasonSelectorAdapter.SeasonSelectorItem) clickedItem).seasonNumber);
        }
        return Unit.INSTANCE;
    }
}
