package lifecycle;

/**
 * Crashlytics' disabled breadcrumb source (not served here): the source in place until Firebase
 * Analytics is available. It drops the handlers it is given; the analytics handler keeps them and
 * hands them to the real source once there is one.
 */
public final class ActiveState implements LifecycleListener {
    @Override
    public void onAttach(LifecycleEvent lifecycleEvent) {
    }
}
