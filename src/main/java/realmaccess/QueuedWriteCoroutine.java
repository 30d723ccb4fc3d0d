/*
 * Performs one queued Realm write. invokeSuspend opens the thread's Realm from RealmProvider and
 * refreshes it. It runs the block in a transaction through WriteAction and refreshes again. When a
 * callback was given, it launches QueuedWriteContinuation in the stored scope on the main
 * dispatcher. The callback therefore runs only after the transaction has ended.
 */
package realmaccess;

import app.util.AppUtils;

import kotlinx.coroutines.BuildersKt;

import io.realm.Realm;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherLoader;

@DebugMetadata(c = "com.brisavo.rgkit.core.core.extensions.RGRealm$queuedWrite$1", f = "Realm.kt", l = {}, m = "invokeSuspend")
public final class QueuedWriteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // The write itself, given the open Realm while inside the transaction.
    public final Function1<Realm, Unit> block;

    // Optional; when it is null, the main-dispatcher launch after the write is skipped.
    public final Function0<Unit> callback;

    // The scope that owns the callback's launch, so cancelling it can drop a callback that has not
    // yet started.
    public final CoroutineScope scope;

    // Builds a fresh instance bound to the given continuation and runs its body at once, returning
    // Unit.
    public Object invoke(Object p1, Object p2) {
        CoroutineScope coroutineScope = (CoroutineScope) p1;
        Continuation continuation = (Continuation) p2;
        QueuedWriteCoroutine coroutine = new QueuedWriteCoroutine(this.callback, this.block, this.scope, continuation);
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }

    public QueuedWriteCoroutine(Function0 function0, Function1 block, CoroutineScope queuedWrite, Continuation continuation) {
        super(2, continuation);
        this.callback = function0;
        this.block = block;
        this.scope = queuedWrite;
    }

    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new QueuedWriteCoroutine(this.callback, this.block, this.scope, continuation);
    }

    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        AppUtils.useRealm(RealmProvider.INSTANCE.getRealm(), new Function1() {

            public final Object invoke(final Object obj) {
                final Realm realm = (Realm) obj;
                Intrinsics.checkNotNullParameter(realm, "realm");
                // Refreshing first lets the write start from the newest committed version.
                if (!realm.isInTransaction()) {
                    realm.refresh();
                }
                // WriteAction binds this Realm to the block so that runInTransaction can call it
                // with no arguments.
                AppUtils.runInTransaction(realm,
                        new WriteAction(block, realm));
                // Refreshing again outside a transaction makes this thread's Realm show the
                // committed write.
                if (!realm.isInTransaction()) {
                    realm.refresh();
                }
                final Function0<Unit> function0 = QueuedWriteCoroutine.this.callback;
                if (function0 != null) {
                    final CoroutineScope coroutineScope = QueuedWriteCoroutine.this.scope;
                    final Dispatchers dispatchers = Dispatchers.INSTANCE;
                    // The callback is not run here; it is queued on the main dispatcher and runs
                    // after this Realm work returns.
                    BuildersKt.launch(
                            coroutineScope,
                            MainDispatcherLoader.dispatcher,
                            kotlinx.coroutines.CoroutineStart.DEFAULT,
                            new QueuedWriteContinuation(function0, null));
                }
                return Unit.INSTANCE;
            }
        });

        return Unit.INSTANCE;
    }
}
