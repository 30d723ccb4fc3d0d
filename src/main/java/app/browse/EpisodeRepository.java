package app.browse;

/**
 * The episode requests of the Watch Next cards under the name the cards use (RGTrackingService
 * does the work, as MarkLastEpisodeUnseen calls it).
 */
public final class EpisodeRepository {
    public static final EpisodeRepository INSTANCE = new EpisodeRepository();

    private EpisodeRepository() {
    }

    /** The show's next episode, requested again (RGTrackingService.resolveNextEpisode). */
    public final io.reactivex.Observable resolveNextEpisode(String showId) {
        return RGTrackingService.resolveNextEpisode(showId);
    }
}
