/*
 * Receives analytics connector messages, logs each one verbosely under the FirebaseCrashlytics tag
 * when that level is enabled, and forwards named events to one of two receivers chosen by the
 * event's origin parameter.
 */
package analytics;

import android.os.Bundle;
import android.util.Log;

import java.util.Locale;

public class AnalyticsListener implements app.analytics.connector.AnalyticsConnector.AnalyticsConnectorListener {
    public app.analytics.event.AnalyticsEventReceiver crashlyticsLogger;
    public app.analytics.event.AnalyticsEventReceiver defaultLogger;

    public void onMessageTriggered(int id, Bundle extras) {
        String message = String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s",
                Integer.valueOf(id), extras);
        // Level 2 is Log.VERBOSE, matching the Log.v call below.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, (Throwable) null);
        }

        // A message without a name string is dropped after logging, and a missing params bundle
        // becomes an empty one so the origin check never sees null.
        String name = extras.getString("name");
        if (name != null) {
            Bundle params = extras.getBundle("params");
            if (params == null) {
                params = new Bundle();
            }

            // Events whose origin is "clx" go to the Crashlytics logger
            app.analytics.event.AnalyticsEventReceiver logger;
            if ("clx".equals(params.getString("_o"))) {
                logger = this.crashlyticsLogger;
            } else {
                logger = this.defaultLogger;
            }
            // Either receiver may be unset, in which case the event is discarded.
            if (logger != null) {
                logger.onEvent(name, params);
            }
        }
    }
}
