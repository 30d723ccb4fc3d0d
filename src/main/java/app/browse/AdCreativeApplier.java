/*
 * Applies ad creative content to titles already stored in the local Realm, as a one-argument
 * function that receives the open Realm. For each creative in the listing metadata's ad data that
 * carries a content key, a movie or show is looked up by id. When the title exists and the
 * creative has partial content, the title's details are updated from that partial. When the title
 * exists but the creative has no partial, a network request for the full title is made instead.
 * Titles not stored locally and other content types are skipped, and the function returns Unit.
 */
package app.browse;

import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdData;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdPlacementMultiCreative;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGConfigContentKey;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGContentPartial;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGListingMetadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.content.MediaTitle;
import app.content.MovieItem;
import app.content.Show;

public final class AdCreativeApplier extends Lambda implements Function1 {
    /**
     * Listing whose ad data is read on each invoke; it is captured once at construction.
     */
    public final RGListingMetadata $metadata;

    public AdCreativeApplier(final RGListingMetadata $metadata) {
        super(1);
        this.$metadata = $metadata;
    }

    @Override
    public Object invoke(final Object o) {
        final io.realm.Realm realm = (io.realm.Realm) o;
        final RGAdData adData = this.$metadata.adData;
        if (adData != null) {
            final Iterable creatives = adData.creatives;
            if (creatives != null) {
                for (RGAdPlacementMultiCreative rgAdPlacementMultiCreative : (Iterable<RGAdPlacementMultiCreative>) creatives) {
                    final RGConfigContentKey contentKey = rgAdPlacementMultiCreative.creative.contentKey;
                    if (contentKey != null) {
                        final RGMediaContentType contentType = contentKey.contentType;
                        RGContentPartial partial;
                        MediaTitle details;
                        // Each branch either leaves the switch with break, which reaches the
                        // update below with partial and details both set, or ends this creative
                        // with continue. So the update only runs for a stored movie or show that
                        // has partial content and non-null details.
                        switch (contentType) {
                            case movie: {
                                // A lookup that finds nothing falls to the continue below, so no
                                // request is made for titles that aren't stored.
                                final MovieItem byId = MovieItem.Companion.findById(contentKey.contentId, null, realm);
                                if (byId != null) {
                                    partial = rgAdPlacementMultiCreative.creative.partial;
                                    if (partial != null) {
                                        details = byId.getDetails();
                                        if (details == null) {
                                            continue;
                                        }
                                        break;
                                    }
                                    // Without partial data the full movie is fetched instead
                                    MovieRequest.instance.requestMovie(contentKey.contentId);
                                }
                                continue;
                            }
                            case show: {
                                final Show show = Show.Companion.findById(contentKey.contentId, null, realm);
                                if (show != null) {
                                    partial = rgAdPlacementMultiCreative.creative.partial;
                                    if (partial != null) {
                                        details = show.getShowInfo();
                                        if (details == null) {
                                            continue;
                                        }
                                        break;
                                    }
                                    // As in the movie branch, a stored show whose creative has no
                                    // partial content gets a full fetch by id instead of an
                                    // update.
                                    ShowApi.INSTANCE.fetchShow(contentKey.contentId);
                                }
                                continue;
                            }
                            default:
                                continue;
                        }
                        // Reached only through a break above; details is the movie's details or
                        // the show's info, and it is changed in place on the object found in the
                        // passed Realm.
                        details.updateFromPartial(partial);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
