package listeners;

public interface Subscribable<T> {

    /**
     * Nested callback type that is handed a Provider of T.
     */
    interface Subscriber<T> {
        void subscribe(Provider<T> provider);
    }
}
