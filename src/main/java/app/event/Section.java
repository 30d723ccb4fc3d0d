package app.event;

/**
 * Where the manual-IP screen was opened from (its "section" argument), sent with ClickFindIPInfo.
 */
public enum Section {
    settings("settings"), remoteDevicePicker("remote_device_picker");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    Section(String value) {
        this.value = value;
    }
}
