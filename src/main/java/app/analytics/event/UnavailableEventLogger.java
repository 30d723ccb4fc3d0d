package app.analytics.event;

import android.os.Bundle;
import android.util.Log;

/**
 * The logger used while Firebase Analytics is not available: events are skipped.
 */
public final class UnavailableEventLogger implements AnalyticsEventLogger {
    @Override
    public void logEvent(String name, Bundle params) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }
}
