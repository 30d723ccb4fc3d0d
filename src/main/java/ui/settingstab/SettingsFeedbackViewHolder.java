package ui.settingstab;

/** The view type of the feedback button of the settings tab's last row (SettingsTabMoreViewHolder), under the name its click listeners read. */
public final class SettingsFeedbackViewHolder {
    public static final int VIEW_TYPE = SettingsTabMoreViewHolder.VIEW_TYPE;

    private SettingsFeedbackViewHolder() {
    }
}
