/*
 * Works out which heartbeats are due for a given tag by asking the shared HeartbeatInfo about that
 * tag and about the fixed "fire-global" tag, then folding the two answers into a code. The
 * provider wraps HeartbeatProviderImpl, which always hands back one process-wide HeartbeatInfo, so
 * both checks consult the same object.
 */
package heartbeat;

import components.DoubleCheckProvider;

import android.content.Context;

import listeners.Provider;

import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HeartbeatController implements HeartbeatApi {
    public static final int zero;
    public Provider<HeartbeatInfo> provider;

    // 4: SDK and global heartbeat due, 3: only global, 2: only SDK, 1: none.
    @Override
    public int getHeartbeatCode(String str) {
        // One timestamp is read once and shared by both checks, so they judge the same instant.
        long currentTimeMillis = System.currentTimeMillis();
        boolean sdkHeartbeat = provider.get().shouldSendHeartbeat(str, currentTimeMillis);
        HeartbeatInfo info = provider.get();
        boolean globalHeartbeat;
        // The global check runs while holding the HeartbeatInfo instance's monitor.
        synchronized (info) {
            globalHeartbeat = info.shouldSendHeartbeat("fire-global", currentTimeMillis);
        }
        if (sdkHeartbeat && globalHeartbeat) {
            return 4;
        }
        if (globalHeartbeat) {
            return 3;
        }
        if (sdkHeartbeat) {
            return 2;
        }
        return 1;
    }

    public HeartbeatController(Context context, Set<HeartbeatSubscriber> set) {
        DoubleCheckProvider newMonitorDoubleCheckProvider = new DoubleCheckProvider(new HeartbeatProviderImpl(context));
        this.provider = newMonitorDoubleCheckProvider;
        new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue(), HeartbeatThreadFactory.INSTANCE);
    }

    static {
        zero = 0;
    }
}
