package events;

/**
 * DataTransport's client-health metrics (a stand-in until the merged code points at the served transport-runtime) under the package the merged code
 * names: why stored log events were dropped.
 */
public final class RetryPolicy {
    private RetryPolicy() {
    }

    public enum Reason {
        MAX_RETRIES_REACHED
    }
}
