/*
 * Schedules SetUserRatingAction for the captured media id and rating through the Realm provider's
 * async runner. The argument passed to invoke is ignored, so the same rating is applied whatever
 * value triggers it.
 */
package app.browse;

import com.brisavo.rgkit.sdk.reelgood.resources.RGMediaUserRatingType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import realmaccess.RealmProvider;
import app.view.ErrorLogger;

public final class RatingRetryHandler extends Lambda implements Function1 {
    public final String $mediaId;
    public final RGMediaUserRatingType $rating;

    public RatingRetryHandler(final String $mediaId, final RGMediaUserRatingType $rating) {
        super(1);
        this.$mediaId = $mediaId;
        this.$rating = $rating;
    }

    @Override
    public Object invoke(final Object obj) {
        ErrorLogger.executeAsync$default(RealmProvider.instance, null, new SetUserRatingAction(this.$mediaId, this.$rating), 1);
        return Unit.INSTANCE;
    }
}
