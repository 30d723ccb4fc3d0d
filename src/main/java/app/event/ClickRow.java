package app.event;

/**
 * The action a show's track button is about to take, as the ClickTrackShow event reports it:
 * track when the show is not tracked yet, unTrack when it is. getValue returns the string sent to
 * analytics.
 */
public enum ClickRow {
    track("track"),
    unTrack("untrack");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    ClickRow(String value) {
        this.value = value;
    }
}
