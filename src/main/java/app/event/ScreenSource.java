package app.event;

/**
 * watchNext maps to "watch_next"; the other values match their names.
 */
public enum ScreenSource {
    details("details"), home("home"), watchNext("watch_next");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    ScreenSource(String value) {
        this.value = value;
    }
}
