package app.analytics.event;

import android.os.Bundle;

/**
 * Logs a Crashlytics event to Firebase Analytics.
 */
public interface AnalyticsEventLogger {
    void logEvent(String name, Bundle params);
}
