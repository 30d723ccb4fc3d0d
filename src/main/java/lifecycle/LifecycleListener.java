package lifecycle;

/**
 * Crashlytics' breadcrumb source (not served here) under the package the merged Crashlytics code
 * names: onAttach registers a handler that the source's events are handed to.
 */
public interface LifecycleListener {
    void onAttach(LifecycleEvent lifecycleEvent);

    /** onAttach, under the name the analytics handler's registration (CallbackAdapter) calls. */
    default void dispatch(LifecycleEvent lifecycleEvent) {
        onAttach(lifecycleEvent);
    }
}
