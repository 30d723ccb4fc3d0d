package ui.settingstab;

/** The view type of the settings tab's notifications row (SettingsTabBrowseViewHolder), under the name its click listeners read. */
public final class SettingsNotificationsViewHolder {
    public static final int VIEW_TYPE = SettingsTabBrowseViewHolder.VIEW_TYPE;

    private SettingsNotificationsViewHolder() {
    }
}
