package transactions;

import app.view.ErrorLogger;
import io.realm.Realm;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import realmaccess.RealmProvider;

/**
 * The queued Realm write (app.view.ErrorLogger.queuedWrite) under the names the tracking service
 * calls it by: block runs in a write transaction on the write thread, then callback (when given) on
 * the main dispatcher. The int is Kotlin's default mask: bit 1 leaves the callback out.
 */
public final class RealmTransactions {
    private RealmTransactions() {
    }

    public static void transact(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block) {
        ErrorLogger.queuedWrite(provider, callback, block);
    }

    /** transact under the name the app.ui consumers call it by. */
    public static void execute(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block) {
        transact(provider, callback, block);
    }

    public static void transactAsync(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block, int mask) {
        ErrorLogger.queuedWrite(provider, callback, block, mask);
    }
}
