package app.ui;

import app.details.RegionSettingsViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Creates the region screen's view model for the section the screen was opened from.
 */
public final class WatchNextStateFactory extends Lambda implements Function0 {
    public final RegionSelectionFragment owner;

    @Override
    public Object invoke() {
        // The section is read on each invoke, so it must be set before the model is first
        // requested.
        return new RegionSettingsViewModel(this.owner.isTopPresented(), this.owner.getSection());
    }

    public WatchNextStateFactory(RegionSelectionFragment regionSelectionFragment) {
        super(0);
        this.owner = regionSelectionFragment;
    }
}
