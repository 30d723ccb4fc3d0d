package app.core;

import android.content.SharedPreferences;

/**
 * The app's preferences file as the prompts read it: RGKit's shared preferences (null until
 * RGKit has its context).
 */
public final class PreferenceStore {
    public static final PreferenceStore instance = new PreferenceStore();

    private PreferenceStore() {
    }

    public SharedPreferences getPreferences() {
        return RGKit.getPreferences();
    }
}
