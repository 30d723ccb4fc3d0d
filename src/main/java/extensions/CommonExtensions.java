package extensions;

import io.realm.Realm;

import kotlin.jvm.functions.Function0;

/**
 * Realm helpers under the name the device discovery imports (see app.util.AppUtils).
 */
public final class CommonExtensions {
    private CommonExtensions() {
    }

    /** Runs block inside a write transaction on realm (app.util.AppUtils.runInTransaction). */
    public static void runInTransaction(Realm realm, Function0<?> block) {
        app.util.AppUtils.runInTransaction(realm, block);
    }
}
