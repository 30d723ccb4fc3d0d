/*
 * Three tracked-TV list modes; apiName becomes TrackedTvListModel's id and subtitle.
 */
package app.browse.collection;

public enum TrackedTvMode {
    allTrackedTV("all_tracked_tv"), watchNextEpisodes("watch_next_episodes"), comingSoonEpisodes("coming_soon_episodes");

    public final String apiName;

    TrackedTvMode(String apiName) {
        this.apiName = apiName;
    }
}
