/*
 * Singleton thread factory that gives every thread it creates the name
 * heartbeat-information-executor, making those threads identifiable in thread dumps.
 */
package heartbeat;

import java.util.concurrent.ThreadFactory;

public final class HeartbeatThreadFactory implements ThreadFactory {
    public static final HeartbeatThreadFactory INSTANCE = new HeartbeatThreadFactory();

    @Override
    public final Thread newThread(Runnable runnable) {
        int zeroValue = HeartbeatController.zero;
        return new Thread(runnable, "heartbeat-information-executor");
    }
}
