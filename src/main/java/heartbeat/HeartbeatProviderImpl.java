/*
 * Provider that creates the process-wide HeartbeatInfo on the first get, using this provider's
 * context, and returns that same instance on every later call.
 */
package heartbeat;

import android.content.Context;

import listeners.Provider;

public final class HeartbeatProviderImpl implements Provider {
    public final Context context;

    public HeartbeatProviderImpl(Context context) {
        this.context = context;
    }

    @Override
    public final Object get() {
        Context context = this.context;
        HeartbeatInfo current = HeartbeatInfo.instance;
        // Creation is locked on the HeartbeatInfo class, so concurrent first calls build only one
        // instance. Once it exists, the context held by any later provider is never used.
        synchronized (HeartbeatInfo.class) {
            if (HeartbeatInfo.instance == null) {
                HeartbeatInfo.instance = new HeartbeatInfo(context);
            }
            current = HeartbeatInfo.instance;
        }
        return current;
    }
}
