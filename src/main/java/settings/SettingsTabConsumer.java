package settings;

import ui.settingstab.SettingsTabRemoteHolder;

/** Consumer of the settings tab's rows; kind selects the handler. */
public final class SettingsTabConsumer implements io.reactivex.functions.Consumer {
    public final Object target;
    public final int kind;

    public SettingsTabConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 1: {
                // Each tick while Wi-Fi is being switched on: the remote row follows the
                // connection as soon as it comes up.
                SettingsTabRemoteHolder holder = (SettingsTabRemoteHolder) this.target;
                holder.refreshVisibility();
                return;
            }
            default:
                return;
        }
    }
}
