package lifecycle;

/**
 * Crashlytics' breadcrumb handler (not served here) under the package the merged Crashlytics code
 * names: what a LifecycleListener is handed in onAttach.
 */
public interface LifecycleEvent {
}
