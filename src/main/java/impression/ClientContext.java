package impression;

import android.content.Context;

public final class ClientContext {

    /** Persistent user id, loaded lazily from the preferences */
    public final kotlin.Lazy userId;

    /** Shared app information */
    public final AppInfo store;

    /** Current network state */
    public final NetworkReachability reachability;

    //MARK: Init

    public ClientContext(Context context) {
        // The shared AppInfo is created at most once across all instances. The lock keeps two
        // constructors from both creating it.
        synchronized (AppInfo.lock) {
            if (AppInfo.shared == null) {
                // The application context is kept rather than the given one, so the shared
                // instance does not hold a shorter-lived context.
                Context applicationContext = context.getApplicationContext();
                AppInfo.shared = new AppInfo(applicationContext, null);
            }
        }
        store = AppInfo.shared;
        userId = kotlin.LazyKt.lazy(new UserIdLoader(context, this));
        reachability = new NetworkReachability(context);
    }
}
