package app.event;

/**
 * What started a scan of the network for TVs; value is what the scan events report.
 */
public enum ClickRegionSelector {
    appLaunch("app_launch"),
    appToForeground("app_to_foreground"),
    backgroundCheck("background_check"),
    refreshDevices("refresh_devices"),
    beginPlayback("begin_playback"),
    addManualIP("add_manual_ip"),
    settings("settings");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    ClickRegionSelector(String value) {
        this.value = value;
    }
}
