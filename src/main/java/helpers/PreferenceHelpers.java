package helpers;

import android.content.SharedPreferences;

import java.util.Map;

/**
 * Preference helpers under the name the cast service uses; the helpers are app.binding.AppUtils'.
 */
public final class PreferenceHelpers {
    private PreferenceHelpers() {
    }

    /** The JSON object stored under key as a map; empty when the key is absent. */
    public static Map<?, ?> loadJsonMap(SharedPreferences preferences, String key) {
        return app.binding.AppUtils.loadJsonMap(preferences, key);
    }
}
