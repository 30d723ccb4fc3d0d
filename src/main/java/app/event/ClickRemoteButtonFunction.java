package app.event;

/**
 * Which way a row was scrolled (ScrollRow).
 */
public enum ClickRemoteButtonFunction {
    forward("forward"), backward("backward");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    ClickRemoteButtonFunction(String value) {
        this.value = value;
    }
}
