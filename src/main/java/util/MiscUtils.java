package util;

import android.content.SharedPreferences;
import android.util.Log;

/**
 * Small helpers of the persistence callbacks: preferences, the app version and warnings.
 */
public final class MiscUtils {
    public static void putPreference(SharedPreferences preferences, Object value, String key) {
        app.binding.AppUtils.putPreference(preferences, value, key);
    }

    public static String appVersion() {
        return app.binding.AppUtils.versionName();
    }

    /** dp to pixels with the system display density. */
    public static float dpToPx(int dp) {
        return dp * android.content.res.Resources.getSystem().getDisplayMetrics().density;
    }

    public static void logWarning(String tag, String format, Object arg) {
        Log.w(tag, String.format(format, arg));
    }
}
