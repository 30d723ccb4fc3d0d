/*
 * Keeps the connector listener as sink, then registers a CrashFilterListener over this hub, so
 * accepted measurement events reach that listener.
 */
package analytics3;

import connector.AnalyticsConnector;
import measurement.MeasurementApi;

public final class EventHub {
    public final AnalyticsConnector.ConnectorListener sink;

    public EventHub(MeasurementApi measurementApi, AnalyticsConnector.ConnectorListener listener) {
        this.sink = listener;
        measurementApi.registerListener(new CrashFilterListener(this));
    }
}
