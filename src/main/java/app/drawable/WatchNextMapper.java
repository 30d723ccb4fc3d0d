package app.drawable;

import app.avatar.StateMapper2;

/** Mappers of the watch-next rows, under the names the row adapters use. */
public final class WatchNextMapper {
    private WatchNextMapper() {
    }

    /** A show to its next episode to watch (Optional, empty when there is none). */
    public static final StateMapper2 watchNextEpisode = StateMapper2.NEXT_EPISODE;
}
