package app.analytics.connector;

import android.os.Bundle;

/**
 * Firebase Analytics' connector (not served here) under the package the merged Crashlytics code
 * names: events are logged through it, and a listener registered under an origin hears them.
 */
public interface AnalyticsConnector {
    void logEvent(String origin, String name, Bundle params);

    /** Null when a listener is already registered for the origin. */
    ListenerRegistration registerListener(String origin, AnalyticsConnectorListener listener);

    /** What a registration returns; holding it keeps the listener registered. */
    interface ListenerRegistration {
    }

    interface AnalyticsConnectorListener {
        void onMessageTriggered(int id, Bundle extras);
    }
}
