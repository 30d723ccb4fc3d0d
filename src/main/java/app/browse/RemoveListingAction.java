/*
 * Defers applying a listing's ad metadata to a browse media collection: invoking it with no
 * arguments calls applyAds on the captured collection with the captured metadata and returns Unit.
 */
package app.browse;

import app.browse.collection.BrowseMediaCollection;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGListingMetadata;

public final class RemoveListingAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final BrowseMediaCollection store;

    public final RGListingMetadata metadata;

    public RemoveListingAction(BrowseMediaCollection browseMediaCollection, RGListingMetadata rGListingMetadata) {
        super(0);
        this.store = browseMediaCollection;
        this.metadata = rGListingMetadata;
    }

    @Override
    public Object invoke() {
        store.applyAds(metadata);
        return kotlin.Unit.INSTANCE;
    }
}
