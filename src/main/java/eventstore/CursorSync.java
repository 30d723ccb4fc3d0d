package eventstore;

import events.RetryPolicy;

import java.util.HashMap;
import java.util.Map;

/**
 * DataTransport's SQLite event store (a stand-in until the merged code points at the served transport-runtime) under the package the merged code names,
 * reduced to what the merged code calls: the count of dropped events per log source and reason.
 */
public final class CursorSync {
    private final Map<String, Map<RetryPolicy.Reason, Long>> droppedEvents = new HashMap<>();

    /** Adds count dropped events of logSource for reason. */
    public synchronized void update(int count, RetryPolicy.Reason reason, String logSource) {
        Map<RetryPolicy.Reason, Long> byReason = droppedEvents.get(logSource);
        if (byReason == null) {
            byReason = new HashMap<>();
            droppedEvents.put(logSource, byReason);
        }
        Long current = byReason.get(reason);
        byReason.put(reason, (current == null ? 0L : current) + count);
    }

    /** A query over the store: reads the cursor it is given and returns its result. */
    public interface CursorFunction {
        Object onCursor(Object cursor);
    }
}
