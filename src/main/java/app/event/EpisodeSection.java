package app.event;

/**
 * Where an episode card was tapped (ClickEpisodeCard): watchNext maps to "watch_next".
 */
public enum EpisodeSection {
    details("details"), watchNext("watch_next");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    EpisodeSection(String value) {
        this.value = value;
    }
}
