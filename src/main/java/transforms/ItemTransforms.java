package transforms;

import java.util.List;

import app.avatar.StateMapper2;
import app.binding.Optional;

/** Mappers over item lists, under the names the list adapters use. */
public final class ItemTransforms {
    private ItemTransforms() {
    }

    /** A shallow copy of the found titles, so a changed list passes distinct(). */
    public static final StateMapper2 SHOW_LIST = StateMapper2.COPY_LIST;

    /** The first of the season numbers, or empty when the show has no seasons. */
    public static final io.reactivex.functions.Function<List<Integer>, Optional<Integer>> FIRST_SEASON =
            seasons -> new Optional<>(seasons.isEmpty() ? null : seasons.get(0));

    /**
     * A show's tracking updates for its details: its next episode to continue with, or empty
     * (then the track-it row shows for a tracked show).
     */
    public static final io.reactivex.functions.Function<app.content.Show, Optional<app.content.Episode>> TRACKING_UPDATES =
            show -> new Optional<>(show.getNextEpisode());
}
