package support;

import android.content.SharedPreferences;

/** Writes one preference (app.binding.AppUtils.putPreference) under the name the share prompt uses. */
public final class PreferenceWriter {
    private PreferenceWriter() {
    }

    public static void putPreference(SharedPreferences preferences, Object value, String key) {
        app.binding.AppUtils.putPreference(preferences, value, key);
    }
}
