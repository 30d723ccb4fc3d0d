package app.event;

/**
 * getValue returns the snake_case string, for example "remote_device_picker" for
 * remoteDevicePicker.
 */
public enum RemoteAction {
    settings("settings"),
    remoteDevicePicker("remote_device_picker"),
    remotePlayInfo("remote_play_info"),
    beginPlayback("begin_playback"),
    watchTrailer("watch_trailer"),
    howToPlay("how_to_play");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    RemoteAction(String value) {
        this.value = value;
    }
}
