package app.event;

/**
 * devicePicker maps to "device_picker"; value is what getValue returns.
 */
public enum PickerSource {
    settings("settings"), devicePicker("device_picker"),
    /** The remote overlay's device picker (MenuClickListener). */
    remoteDevicePicker("remote_device_picker");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    PickerSource(String value) {
        this.value = value;
    }
}
