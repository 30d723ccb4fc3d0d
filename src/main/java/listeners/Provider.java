package listeners;

/**
 * Firebase's component provider (com.google.firebase.inject.Provider, not served here) under the
 * package the merged Firebase code names: hands out the component, created on first use.
 */
public interface Provider<T> {
    T get();
}
