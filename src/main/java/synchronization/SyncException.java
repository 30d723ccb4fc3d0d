package synchronization;

/**
 * The event store could not be opened or locked in time.
 */
public final class SyncException extends RuntimeException {
    public SyncException(String message, Throwable cause) {
        super(message, cause);
    }
}
