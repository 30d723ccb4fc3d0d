package crashlytics;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Crashlytics' deferred holder of the native component (not served here): component stays empty
 * until the component's provider becomes available and CallbackAdapter sets it.
 */
public final class NativeComponentHolder {
    public final AtomicReference<NativeComponent> component = new AtomicReference<>();
}
