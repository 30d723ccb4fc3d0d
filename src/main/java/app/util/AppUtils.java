package app.util;

import io.realm.Realm;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Realm helpers.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /**
     * Runs block inside a write transaction on realm: inside the one already open, or in a new one
     * that is committed after block (and cancelled if block throws).
     */
    public static void runInTransaction(Realm realm, Function0<?> block) {
        if (realm.isInTransaction()) {
            block.invoke();
        } else {
            realm.executeTransaction(r -> block.invoke());
        }
    }

    /**
     * Runs block with realm and closes realm afterwards, also when block throws.
     */
    public static <T> T useRealm(Realm realm, Function1<? super Realm, ? extends T> block) {
        try {
            return block.invoke(realm);
        } finally {
            realm.close();
        }
    }
}
