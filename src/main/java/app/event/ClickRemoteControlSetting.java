package app.event;

/**
 * The screen a scrolled row was on (ScrollRow's explored-from).
 */
public enum ClickRemoteControlSetting {
    discover("discover"), watchNext("watch_next"), details("details");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    ClickRemoteControlSetting(String value) {
        this.value = value;
    }
}
