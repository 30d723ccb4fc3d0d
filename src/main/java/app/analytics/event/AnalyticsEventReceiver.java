package app.analytics.event;

import android.os.Bundle;

/**
 * Hears the Analytics events that the connector listener hands on.
 */
public interface AnalyticsEventReceiver {
    void onEvent(String name, Bundle params);
}
