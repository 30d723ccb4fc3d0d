/*
 * Two menu origins with labels "settings" and "watch_next", exposed by value and getValue().
 */
package app.event;

public enum MenuSource {
    settings("settings"), watchNext("watch_next");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    MenuSource(String value) {
        this.value = value;
    }
}
