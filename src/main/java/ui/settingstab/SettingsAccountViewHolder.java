package ui.settingstab;

/** The view type of the settings tab's account row while logged in (SettingsTabUserDetailsHolder), under the name its click listeners read. */
public final class SettingsAccountViewHolder {
    public static final int VIEW_TYPE = SettingsTabUserDetailsHolder.INDEX;

    private SettingsAccountViewHolder() {
    }
}
