package transport;

/**
 * Told when an event was handed to the transport: exception is null on success.
 */
public interface ScheduleCallback {
    void onScheduled(Exception exception);
}
