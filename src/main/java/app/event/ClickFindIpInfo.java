package app.event;

/**
 * What opened the TV device picker from the remote's button (UiEvent.ClickRemoteDevicePicker):
 * the first-time tooltip or the button itself.
 */
public enum ClickFindIpInfo {
    firstTimeTooltip("first_time_tooltip"), deviceButton("device_button");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    ClickFindIpInfo(String value) {
        this.value = value;
    }
}
