package app.home2;

import core.VoidResult;
import functions.BinaryFunction;
import lambdas.LambdaBase;
import app.details.SeasonViewModel;

/**
 * Runs with the first season number, once. A season that is already chosen is kept.
 */
public final class SeasonSelectedHandler extends LambdaBase implements BinaryFunction<SeasonSelectorAdapter, Integer, VoidResult> {

    public static final SeasonSelectedHandler INSTANCE = new SeasonSelectedHandler();

    public SeasonSelectedHandler() {
        super(2);
    }

    @Override
    public VoidResult invoke(SeasonSelectorAdapter adapter, Integer firstSeason) {
        // A null selection is left unchanged as well.
        Integer selectedSeason = adapter.viewModel.selectedSeason.getValue();
        // -1 means no season has been selected yet.
        if (selectedSeason != null && selectedSeason.intValue() == -1) {
            SeasonViewModel viewModel = adapter.viewModel;
            viewModel.selectSeason(firstSeason);
        }
        return VoidResult.INSTANCE;
    }
}
