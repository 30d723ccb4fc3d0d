package app.event;

/**
 * Each constant's value matches its name and is returned by getValue.
 */
public enum PlaybackTarget {
    current("current"), remote("remote");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    PlaybackTarget(String value) {
        this.value = value;
    }
}
