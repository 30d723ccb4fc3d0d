package app.event;

/**
 * getValue returns the snake_case string, not the constant name.
 */
public enum ResumeSource {
    watchNext("watch_next"), continueWatching("continue_watching");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    ResumeSource(String value) {
        this.value = value;
    }
}
