package app.event;

/**
 * A section of the settings screen opened from the settings tab (ClickSettingsSection).
 */
public enum SettingsSection {
    settings("settings");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    SettingsSection(String value) {
        this.value = value;
    }
}
