package realmutil;

import app.view.ErrorLogger;
import io.realm.Realm;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import realmaccess.RealmProvider;

/**
 * Runs a write block on the provider's queued writer, then the completion callback.
 */
public final class ContextFactory {
    public static void runAsync(RealmProvider provider, Function0<Unit> callback, Function1<? super Realm, Unit> block) {
        ErrorLogger.executeTransaction(provider, callback, block);
    }
}
