package ui.settingstab;

/** The view type of the app-settings button of the settings tab's last row (SettingsTabMoreViewHolder), under the name its click listeners read. */
public final class SettingsSectionViewHolder {
    public static final int VIEW_TYPE = SettingsTabMoreViewHolder.VIEW_TYPE;

    private SettingsSectionViewHolder() {
    }
}
