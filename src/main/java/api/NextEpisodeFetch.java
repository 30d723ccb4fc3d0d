package api;

import app.browse.RGTrackingService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Result callback of an episode-tracking change for a show: asks for the show's next episode
 * again (RGTrackingService.fetchNextEpisode), as the episode track response handler does.
 */
public final class NextEpisodeFetch implements Function1<Object, Unit> {
    public final String showId;
    public final RGTrackingService service;

    public NextEpisodeFetch(String showId, RGTrackingService service) {
        this.showId = showId;
        this.service = service;
    }

    @Override
    public Unit invoke(Object response) {
        Intrinsics.checkNotNullParameter(response, "response");
        RGTrackingService.fetchNextEpisode(this.service, this.showId);
        return Unit.INSTANCE;
    }
}
