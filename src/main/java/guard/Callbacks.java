package guard;

/**
 * The event store's synchronization guard (DataTransport's SynchronizationGuard; a stand-in until the merged code points at the served transport-runtime)
 * under the package the merged DataTransport code names.
 */
public interface Callbacks {

    /**
     * A critical section: call() runs while the guard is held and returns its result.
     */
    interface Listener<T> {
        T call();
    }
}
