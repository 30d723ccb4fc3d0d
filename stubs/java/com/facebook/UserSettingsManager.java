// Stand-in for the Facebook SDK's com.facebook.UserSettingsManager (see FacebookSdk): the app's SDK settings,
// read from the manifest's meta-data as the real SDK reads them.
package com.facebook;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class UserSettingsManager {
    public static final String AUTO_LOG_APP_EVENTS_ENABLED_PROPERTY = "com.facebook.sdk.AutoLogAppEventsEnabled";

    private UserSettingsManager() {
    }

    /** Whether the SDK logs app events by itself: the meta-data's value, true when it is absent. */
    public static boolean getAutoLogAppEventsEnabled() {
        Context context = FacebookSdk.getApplicationContext();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info != null && info.metaData != null
                    && info.metaData.containsKey(AUTO_LOG_APP_EVENTS_ENABLED_PROPERTY)) {
                return info.metaData.getBoolean(AUTO_LOG_APP_EVENTS_ENABLED_PROPERTY, true);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The defaults hold.
        }
        return true;
    }
}
