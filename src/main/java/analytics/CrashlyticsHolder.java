package analytics;

import f7.x;

import java.util.Objects;

public class CrashlyticsHolder {
    public final x core;

    public static CrashlyticsHolder getInstance() {
        w6.c_2 app = w6.c_2.b();
        app.a();
        CrashlyticsHolder instance = (CrashlyticsHolder) app.d.a(CrashlyticsHolder.class);
        // Throws NullPointerException with this message when the component lookup returns null.
        Objects.requireNonNull(instance, "FirebaseCrashlytics component is not present.");
        return instance;
    }

    public CrashlyticsHolder(x core) {
        this.core = core;
    }
}
