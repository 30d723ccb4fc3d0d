/*
 * Zero-argument callback that calls updateAdPlacements on a collection row with the metadata it
 * was built with; invokeRow in ListingResponseHandler hands one to
 * ErrorLogger.executeWithCallbacks after decoding a response's "metadata" map.
 */
package app.browse;

import app.browse.collection.CollectionRow;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGListingMetadata;

public final class ApplyMetadataAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final CollectionRow listing;

    public final RGListingMetadata metadata;

    @Override
    public Object invoke() {
        this.listing.updateAdPlacements(this.metadata);
        return kotlin.Unit.INSTANCE;
    }

    public ApplyMetadataAction(CollectionRow collectionRow, RGListingMetadata rgListingMetadata) {
        super(0);
        this.listing = collectionRow;
        this.metadata = rgListingMetadata;
    }
}
