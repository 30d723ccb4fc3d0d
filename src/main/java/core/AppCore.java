package core;

import android.content.SharedPreferences;

import app.core.RGKit;

/** The app kit's settings store (RGKit), under the name the settings rows reach it by. */
public final class AppCore {
    public static final AppCore instance = new AppCore();

    private AppCore() {
    }

    /** The app's shared preferences, or null before the kit has a context. */
    public SharedPreferences getPreferences() {
        return RGKit.instance.getPreferences();
    }
}
