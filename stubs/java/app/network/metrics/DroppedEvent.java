// Stand-in: DataTransport's client-health drop record (LogEventDropped) as the merged library code in
// app/binding/RunnableTask names it; its reasons are metrics.LogEventDropped.Reason, stored by position.
package app.network.metrics;

import metrics.LogEventDropped;

/**
 * Why stored log events were dropped, under the name RunnableTask uses.
 */
public final class DroppedEvent {
    private DroppedEvent() {
    }

    /** The drop reasons that the merged code records. */
    public static final class Reason {
        /** The event outlived the store's time to live. */
        public static final LogEventDropped.Reason MESSAGE_TOO_OLD = LogEventDropped.Reason.MESSAGE_TOO_OLD;

        private Reason() {
        }
    }
}
