package app.logging;

import android.util.Log;

/**
 * Crashlytics' logger (not served here) under the package the merged Crashlytics code names:
 * messages go to the "FirebaseCrashlytics" tag when that tag's level is enabled.
 */
public final class Logger {
    public static final Logger INSTANCE = new Logger("FirebaseCrashlytics");

    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void info(String message) {
        if (Log.isLoggable(this.tag, Log.INFO)) {
            Log.i(this.tag, message, null);
        }
    }

    public void warn(String message) {
        if (Log.isLoggable(this.tag, Log.WARN)) {
            Log.w(this.tag, message, null);
        }
    }
}
