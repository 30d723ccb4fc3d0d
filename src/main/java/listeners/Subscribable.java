package listeners;

public interface Subscribable<T> {

    /** Hands the handler a Provider of T once T is available (Firebase's Deferred.whenAvailable). */
    void whenAvailable(Subscriber<T> handler);

    /**
     * Nested callback type that is handed a Provider of T.
     */
    interface Subscriber<T> {
        void subscribe(Provider<T> provider);
    }
}
