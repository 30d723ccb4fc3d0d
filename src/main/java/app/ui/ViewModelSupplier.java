package app.ui;

import app.content.Show;
import app.details.SeasonViewModel;
import app.filter.ItemSource;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelSupplier extends Lambda implements Function0 {
    public final ShowTrackingEpisodeSelectorFragment owner;

    @Override
    public Object invoke() {
        ShowTrackingEpisodeSelectorFragment showTrackingEpisodeSelectorFragment = this.owner;
        Show itemSummary = showTrackingEpisodeSelectorFragment.show;
        // The key is computed through ItemSource.ItemFields.getItemSummary.
        return new SeasonViewModel(itemSummary != null ? ItemSource.ItemFields.getItemSummary(itemSummary) : null);
    }

    public ViewModelSupplier(ShowTrackingEpisodeSelectorFragment showTrackingEpisodeSelectorFragment) {
        super(0);
        this.owner = showTrackingEpisodeSelectorFragment;
    }
}
