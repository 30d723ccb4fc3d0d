/*
 * Click handler shared by every MediaAvailabilityCard. For each click on a card it records a
 * clicked impression for that card and, if the card has a session listener, tells that listener
 * the card's source id.
 */
package impressions;

import app.details.SessionListener;

import com.brisavo.reelgood.impressions.MediaAvailabilityImpression;

import kotlin.jvm.functions.Function2;

import impression.ImpressionEvent;
import tracking.ImpressionReporter;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class ClickTracker extends Lambda<Unit> implements Function2<MediaAvailabilityCard, Unit, Unit> {
    /**
     * One stateless instance serves all cards, since the card arrives as an argument.
     */
    public static final ClickTracker instance = new ClickTracker();

    public ClickTracker() {
        super(2);
    }

    @Override
    public Unit invoke(MediaAvailabilityCard $this$subscribeWeak, Unit it) {
        Intrinsics.checkNotNullParameter($this$subscribeWeak, "$this$subscribeWeak");
        Intrinsics.checkNotNullParameter(it, "it");
        // The card is passed both as the tracked view and as the source of impression context, so
        // the event carries its source_id and source_group.
        ImpressionReporter.INSTANCE.track($this$subscribeWeak, ImpressionEvent.clicked, MediaAvailabilityImpression.FACTORY, $this$subscribeWeak);
        SessionListener provider = $this$subscribeWeak.provider;
        // provider is optional, so cards built without a listener only record the impression.
        if (provider != null) {
            provider.onSessionChanged($this$subscribeWeak.sourceId);
        }
        return Unit.INSTANCE;
    }
}
