package app.browse;

import app.browse.collection.BrowseMediaCollection;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGListingMetadata;

public final class RemoveListingAction extends de.h_2 implements ce.a_2 {
    public final BrowseMediaCollection store;

    public final RGListingMetadata metadata;

    public RemoveListingAction(BrowseMediaCollection browseMediaCollection, RGListingMetadata rGListingMetadata) {
        super(0);
        this.store = browseMediaCollection;
        this.metadata = rGListingMetadata;
    }

    /**
     * Calls applyAds on the collection captured at construction, using the listing metadata
     * captured at the same time.
     */
    @Override
    public Object invoke() {
        store.applyAds(metadata);
        return rd.n_2.a;
    }
}
