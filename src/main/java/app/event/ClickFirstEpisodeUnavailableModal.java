package app.event;

/**
 * The screen a row or collection was opened from (ClickRow): watchNext maps to "watch_next".
 */
public enum ClickFirstEpisodeUnavailableModal {
    discover("discover"), watchNext("watch_next");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    ClickFirstEpisodeUnavailableModal(String value) {
        this.value = value;
    }
}
