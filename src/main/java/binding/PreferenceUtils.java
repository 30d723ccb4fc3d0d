package binding;

import android.content.SharedPreferences;

/**
 * Preference helpers under the name the token handling uses; the helpers are app.binding.AppUtils'.
 */
public final class PreferenceUtils {
    private PreferenceUtils() {
    }

    public static void removePreference(SharedPreferences preferences, String key) {
        app.binding.AppUtils.removePreference(preferences, key);
    }
}
