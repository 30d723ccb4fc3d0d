package app.ui;

import android.os.Bundle;

import app.details.MediaItemViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Creates the details screen's view model for the title and tab the screen was opened with (its
 * "pKey" and "detailsSelected" arguments).
 */
public final class MediaViewModelCreator extends Lambda implements Function0 {
    public final MediaDetailsFragment owner;

    @Override
    public Object invoke() {
        Bundle arguments = this.owner.getArguments();
        String pKey = arguments == null ? null : arguments.getString("pKey");
        // Without arguments the details tab is selected, as when the key is missing.
        boolean detailsSelected = arguments == null || arguments.getBoolean("detailsSelected", true);
        return new MediaItemViewModel(pKey == null ? "" : pKey, detailsSelected);
    }

    public MediaViewModelCreator(MediaDetailsFragment mediaDetailsFragment) {
        super(0);
        this.owner = mediaDetailsFragment;
    }
}
