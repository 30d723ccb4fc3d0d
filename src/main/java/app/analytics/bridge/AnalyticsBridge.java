/*
 * Fixes the origin on every call, turning the two-argument logging call into the connector's
 * three-argument one, so each event logged here reaches the connector tagged the same way.
 */
package app.analytics.bridge;

import android.os.Bundle;

import app.analytics.connector.AnalyticsConnector;
import app.analytics.event.AnalyticsEventLogger;

/**
 * Logs Crashlytics events to Firebase Analytics under the Crashlytics origin "clx".
 */
public final class AnalyticsBridge implements AnalyticsEventLogger {
    public final AnalyticsConnector analyticsConnector;

    public AnalyticsBridge(AnalyticsConnector analyticsConnector) {
        this.analyticsConnector = analyticsConnector;
    }

    @Override
    public void logEvent(String name, Bundle params) {
        // The name and params are passed on unchanged.
        analyticsConnector.logEvent("clx", name, params);
    }
}
