package app.event;

/**
 * Each constant's value matches its name and is returned by getValue.
 */
public enum WatchStatus {
    none("none"), seen("seen"), watchlisted("watchlisted"), tracking("tracking");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    WatchStatus(String value) {
        this.value = value;
    }
}
