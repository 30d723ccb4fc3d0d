/*
 * Pairs a sink with a set of allowed event names and registers a ForwardingListener that reads
 * both fields for every incoming event.
 */
package analytics3;

import connector.AnalyticsConnector;
import measurement.MeasurementApi;

import java.util.HashSet;
import java.util.Set;

public final class EventRegistry {
    /**
     * Starts empty, so ForwardingListener forwards nothing until names are added to it.
     */
    public final Set<String> allowedEvents;
    public final AnalyticsConnector.ConnectorListener sink;

    public EventRegistry(MeasurementApi measurementApi, AnalyticsConnector.ConnectorListener listener) {
        this.sink = listener;
        measurementApi.registerListener(new ForwardingListener(this));
        this.allowedEvents = new HashSet<>();
    }
}
