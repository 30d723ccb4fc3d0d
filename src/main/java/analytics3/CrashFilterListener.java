/*
 * Wraps each accepted event in a new bundle holding "name", "timestampInMillis" and the caller's
 * params under "params", and hands it to the hub's sink with tag 3. EventHub registers one
 * instance of this class with the measurement API.
 */
package analytics3;

import android.os.Bundle;

import measurement.MeasurementApi;
import messages.MessageReceiver;

import java.util.HashSet;

/**
 * Forwards every event except crashes and filtered names to the hub's receiver.
 */
public final class CrashFilterListener implements MeasurementApi.EventListener {
    public final EventHub hub;

    public CrashFilterListener(EventHub eventHub) {
        this.hub = eventHub;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestampMillis) {
        // The null check on origin runs before equals, so a null origin is dropped rather than
        // throwing.
        if (origin == null || origin.equals("crash") || ((HashSet<String>) FilteredEvents.names).contains(name)) {
            return;
        }
        Bundle message = new Bundle();
        message.putString("name", name);
        message.putLong("timestampInMillis", timestampMillis);
        message.putBundle("params", params);
        ((MessageReceiver) this.hub.sink).onMessageReceived(3, message);
    }
}
