/*
 * Labels three guide origins with snake_case strings; continueWatching becomes "continue_watching"
 * through value or getValue().
 */
package app.event;

public enum GuideSource {
    watchNext("watch_next"), continueWatching("continue_watching"), episodeGuide("episode_guide");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    GuideSource(String value) {
        this.value = value;
    }
}
