/*
 * Applies a default season. Given the first season number, it selects it only while the view model
 * still reports no selection, so a choice that was already made is kept.
 */
package app.home2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.details.SeasonViewModel;

public final class SeasonSelectedHandler extends Lambda<Unit> implements Function2<SeasonSelectorAdapter, Integer, Unit> {

    public static final SeasonSelectedHandler INSTANCE = new SeasonSelectedHandler();

    public SeasonSelectedHandler() {
        super(2);
    }

    @Override
    public Unit invoke(SeasonSelectorAdapter adapter, Integer firstSeason) {
        Integer selectedSeason = adapter.viewModel.selectedSeason.getValue();
        // -1 means no season has been selected yet.
        if (selectedSeason != null && selectedSeason.intValue() == -1) {
            SeasonViewModel viewModel = adapter.viewModel;
            viewModel.selectSeason(firstSeason);
        }
        return Unit.INSTANCE;
    }
}
