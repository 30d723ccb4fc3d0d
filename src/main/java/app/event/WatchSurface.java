package app.event;

/**
 * getValue returns the snake_case string, not the constant name.
 */
public enum WatchSurface {
    watchNext("watch_next"), continueWatching("continue_watching"), episodeGuide("episode_guide");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    WatchSurface(String value) {
        this.value = value;
    }
}
