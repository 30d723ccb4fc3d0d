/*
 * Handles an optional episode emitted to a collapsed row. When an episode is present, it is bound
 * to the holder at the stored position. When it is absent, the shared watch-next list value is
 * refreshed through AppUtils.refreshListValue instead.
 */
package app.episode;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.binding.Optional;
import app.browse.collection.ListingTracker;
import app.content.Episode;
import app.util2.AppUtils;

public final class ShowSubscriptionBinder extends Lambda<Object> implements Function2<Object, Object, Object> {
    /**
     * Fixed when the lambda is created and passed to bind with every episode.
     */
    public final int position;

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The cast is to CollapsedEpisodeViewHolder, so a receiver of any other
        // EpisodeItemViewHolder subclass throws ClassCastException.
        final EpisodeItemViewHolder episodeItemViewHolder = (CollapsedEpisodeViewHolder)o;
        final Optional optional = (Optional)o2;
        Intrinsics.checkNotNullParameter(episodeItemViewHolder, "$this$subscribeWeak");
        // A null optional.value counts as no episode and leads to the refresh path below.
        Episode episode = (Episode)optional.value;
        if (episode == null) {
            episode = null;
        }
        else {
            episodeItemViewHolder.bind(episode, this.position);
        }
        // No episode to show: refresh the watch-next list instead
        if (episode == null) {
            final ListingTracker instance = ListingTracker.empty;
            // Refreshes the current value of ListingTracker.instance.watchNext.
            AppUtils.refreshListValue(ListingTracker.instance.watchNext.value);
        }
        return Unit.INSTANCE;
    }

    public ShowSubscriptionBinder(final int position) {
        super(2);
        this.position = position;
    }
}
