// Stand-in: DataTransport's CCT upload body (com.google.android.datatransport.cct.internal.BatchedLogRequest),
// for the merged library code in app/binding/RunnableTask (kind 1).
package app.network.model;

import java.util.List;

/**
 * The body of one upload: the log requests sent together, written as JSON ({"logRequest": [...]}).
 */
public final class EventBatch {
    public final List<Object> logRequest;

    public EventBatch(List<Object> logRequest) {
        this.logRequest = logRequest;
    }
}
