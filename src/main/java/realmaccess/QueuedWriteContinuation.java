/*
 * Runs a completion callback after a queued Realm write. It opens the calling thread's Realm
 * through RealmProvider and lets CommitIfInTransaction refresh it to the latest committed data.
 * Only then does it call the callback. QueuedWriteCoroutine launches it on the main dispatcher
 * once its write transaction has ended.
 */
package realmaccess;

import app.util.AppUtils;

import io.realm.BaseRealm;
import io.realm.Realm;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.brisavo.rgkit.core.core.extensions.RGRealm$queuedWrite$1$1$2$1", f = "Realm.kt", l = {}, m = "invokeSuspend")
public final class QueuedWriteContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    // Work supplied by the writer, invoked with no arguments after the refresh; it is called
    // without a null check, so it must be set.
    public final Function0<Unit> callback;

    public Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        Continuation continuation = (Continuation) p2;
        Function0<Unit> callback;
        // Same work as create(...).invokeSuspend(Unit.INSTANCE), done inline.
        new QueuedWriteContinuation(callback = this.callback, continuation);
        Unit result = Unit.INSTANCE;
        AppUtils.throwOnFailure(result);
        // The refresh happens before the callback so that the callback reads the data the queued
        // write just committed.
        AppUtils.useRealm(RealmProvider.INSTANCE.getRealm(), CommitIfInTransaction.INSTANCE);
        callback.invoke();
        return result;
    }

    public QueuedWriteContinuation(Function0 function0, Continuation continuation) {
        super(2, continuation);
        this.callback = function0;
    }

    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new QueuedWriteContinuation(this.callback, continuation);
    }

    // Runs when the launched coroutine starts, with the same steps as invoke: refresh the thread's
    // Realm, then call the callback.
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        AppUtils.useRealm(RealmProvider.INSTANCE.getRealm(), CommitIfInTransaction.INSTANCE);
        this.callback.invoke();
        return Unit.INSTANCE;
    }

    public static final class CommitIfInTransaction extends Lambda implements Function1 {
        public static final CommitIfInTransaction INSTANCE = new CommitIfInTransaction();

        public CommitIfInTransaction() {
            super(1);
        }

        public final Object invoke(Object obj) {
            BaseRealm realm = (Realm) obj;
            Intrinsics.checkNotNullParameter(realm, "realm");
            // Only a Realm outside a write transaction is refreshed, bringing it up to the newest
            // committed version; one inside a transaction is left as it is.
            if (!realm.isInTransaction()) {
                realm.refresh();
            }
            return Unit.INSTANCE;
        }
    }
}
