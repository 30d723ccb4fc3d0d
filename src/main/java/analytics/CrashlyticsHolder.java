/*
 * Wraps a CrashlyticsCore and looks up the instance registered as a component of the default
 * FirebaseApp.
 */
package analytics;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

import java.util.Objects;

public class CrashlyticsHolder {
    public final CrashlyticsCore core;

    public static CrashlyticsHolder getInstance() {
        com.google.firebase.FirebaseApp app = com.google.firebase.FirebaseApp.getInstance();
        app.a();
        CrashlyticsHolder instance = (CrashlyticsHolder) app.d.a(CrashlyticsHolder.class);
        // If the app's component registry returns nothing, this throws a NullPointerException with
        // this message instead of returning null.
        Objects.requireNonNull(instance, "FirebaseCrashlytics component is not present.");
        return instance;
    }

    public CrashlyticsHolder(CrashlyticsCore core) {
        this.core = core;
    }
}
