package app.event;

/**
 * The user's choice in the region-changed modal: keep the current region or change to the new
 * one. getValue returns the string sent to analytics.
 */
public enum EpisodeNotificationOptions {
    keep("keep"),
    change("change");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    EpisodeNotificationOptions(String value) {
        this.value = value;
    }
}
