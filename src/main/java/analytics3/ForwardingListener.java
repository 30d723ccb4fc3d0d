/*
 * Receives measurement events, keeps only names found in the registry's allowedEvents, maps each
 * name through EventNameMapper and sends a bundle holding just that name under "events" to the
 * registry's sink with tag 2. Origin, params and timestamp are not forwarded.
 */
package analytics3;

import android.os.Bundle;

import mapping.EventNameMapper;
import measurement.MeasurementApi;
import messages.MessageReceiver;

import java.util.Set;

/**
 * Forwards the names of registered events to the registry's receiver.
 */
public final class ForwardingListener implements MeasurementApi.EventListener {
    public final EventRegistry registry;

    public ForwardingListener(EventRegistry eventRegistry) {
        this.registry = eventRegistry;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestampMillis) {
        // The check uses the raw event name, before any mapping.
        if (!this.registry.allowedEvents.contains(name)) {
            return;
        }
        Bundle message = new Bundle();
        Set<String> filteredNames = FilteredEvents.names;
        String mappedName = EventNameMapper.mapName(name);
        // With no mapping, the raw name is sent; e.g. mapName("x") returning null sends "x".
        if (mappedName == null) {
            mappedName = name;
        }
        message.putString("events", mappedName);
        ((MessageReceiver) this.registry.sink).onMessageReceived(2, message);
    }
}
