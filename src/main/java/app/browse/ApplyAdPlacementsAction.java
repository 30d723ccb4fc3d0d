/*
 * Walks the ad creatives attached to a listing's metadata and, for each creative whose content key
 * points at a show or movie already stored in the given Realm, refreshes that stored title from
 * the creative's partial content. When the title is stored but the creative carries no partial, it
 * starts a network request for the full show or movie instead of updating. It works as a
 * one-argument Kotlin function so it can be passed wherever a Realm callback is expected. The
 * typed invoke does the work, and the Object overload only casts and returns Unit.
 */
package app.browse;

import app.content.MediaTitle;
import app.content.MovieItem;
import app.content.Show;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdData;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdPlacementMultiCreative;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGConfigContentKey;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGContentPartial;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGListingMetadata;

public final class ApplyAdPlacementsAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final RGListingMetadata metadata;

    public ApplyAdPlacementsAction(RGListingMetadata rGListingMetadata) {
        super(1);
        this.metadata = rGListingMetadata;
    }

    public final void invoke(io.realm.Realm realm) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "realm");
        // There is nothing to do when the metadata has no ad data or its creative list is null; an
        // empty list simply runs zero iterations.
        RGAdData rGAdData = metadata.adData;
        if (rGAdData == null) {
            return;
        }
        Iterable creatives = rGAdData.creatives;
        if (creatives == null) {
            return;
        }
        for (RGAdPlacementMultiCreative placement : (Iterable<RGAdPlacementMultiCreative>) creatives) {
            // A creative without a content key cannot be matched to a stored title, so it is
            // skipped.
            RGConfigContentKey contentKey = placement.creative.contentKey;
            if (contentKey == null) {
                continue;
            }
            RGContentPartial partial;
            MediaTitle item;
            // Only show and movie content types are handled, and any other type falls to default
            // and is skipped. A title that is not found locally is also skipped, so this never
            // creates records.
            switch (contentKey.contentType) {
                case show: {
                    Show find = Show.Companion.find(contentKey.contentId, null, realm);
                    if (find == null) {
                        continue;
                    }
                    partial = placement.creative.partial;
                    // With no partial to apply, a show fetch is started by content id and the loop
                    // moves on without touching the stored show.
                    if (partial == null) {
                        ShowApi.INSTANCE.fetchShow(contentKey.contentId);
                        continue;
                    }
                    item = find.getShowInfo();
                    break;
                }
                case movie: {
                    MovieItem find2 = MovieItem.Companion.find(contentKey.contentId, null, realm);
                    if (find2 == null) {
                        continue;
                    }
                    partial = placement.creative.partial;
                    // The movie branch does the same through MovieRequest when the partial is
                    // missing.
                    if (partial == null) {
                        MovieRequest.INSTANCE.requestMovie(contentKey.contentId);
                        continue;
                    }
                    item = find2.getDetails();
                    break;
                }
                default:
                    continue;
            }
            // getShowInfo or getDetails may return null, in which case the partial is dropped for
            // that creative.
            if (item != null) {
                item.updateFromPartial(partial);
            }
        }
    }

    @Override
    public Object invoke(Object p) {
        invoke((io.realm.Realm) p);
        return kotlin.Unit.INSTANCE;
    }
}
