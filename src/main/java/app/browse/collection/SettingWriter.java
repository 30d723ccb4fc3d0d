/*
 * Two Rx consumers write a setting from a stream into the shared preferences of RGKit.instance,
 * and kind picks which one. Kind 0 writes the watch-next home toggle, and any other kind handles a
 * push device token. Nothing is written when getPreferences returns null.
 */
package app.browse.collection;

import android.content.SharedPreferences;

import app.binding.AppUtils;
import app.binding.Optional;
import app.browse.PushNotifications;
import app.core.RGKit;

public final class SettingWriter implements io.reactivex.functions.Consumer {
    public static final SettingWriter deviceTokenWriter;
    public static final SettingWriter watchNextSettingWriter;
    public final int kind;

    static {
        watchNextSettingWriter = new SettingWriter(0);
        deviceTokenWriter = new SettingWriter(1);
    }

    public SettingWriter(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        // The value is cast without a check, so a non-Boolean for kind 0, or a non-Optional or
        // non-String token otherwise, throws ClassCastException.
        switch (this.kind) {
            case 0:
                Boolean enabled = (Boolean) value;
                SourceSettings.Companion companion = SourceSettings.Companion;
                SharedPreferences preferences = RGKit.instance.getPreferences();
                if (preferences != null) {
                    AppUtils.putPreference(preferences, enabled, "RG_WATCH_NEXT_HOME_SETTING");
                    return;
                }
                return;
            default:
                Optional optional = (Optional) value;
                PushNotifications pushNotifications = PushNotifications.INSTANCE;
                String token = (String) optional.value;
                // An empty Optional is ignored. A present token registers with push notifications
                // and refreshes their enabled state, even when preferences are unavailable.
                if (token != null) {
                    SharedPreferences preferences2 = RGKit.instance.getPreferences();
                    if (preferences2 != null) {
                        AppUtils.putPreference(preferences2, token, "RG_NOTIFICATION_DEVICE_TOKEN");
                    }
                    PushNotifications pushNotifications2 = PushNotifications.INSTANCE;
                    pushNotifications2.registerFcmToken();
                    pushNotifications2.refreshNotificationsEnabled();
                    return;
                }
                return;
        }
    }
}
