/*
 * Coroutine body that starts paging for one CollectionRow: it subscribes to the row's paging
 * Observable and adds the subscription to BrowseFeed.disposables, so it can be disposed of along
 * with the feed's other subscriptions. A row with no paging flow does nothing.
 */
package app.browse;

import app.browse.collection.CollectionRow;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
        f = "RGBrowseService.kt",
        l = {},
        m = "invokeSuspend",
        c = "com.brisavo.rgkit.sdk.reelgood.services.RGBrowseService$refreshAllRows$1$2$1"
)
public final class RowRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CollectionRow row;

    public RowRefreshCoroutine(CollectionRow row, Continuation<? super RowRefreshCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.row = row;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any work is done.
        ResultKt.throwOnFailure(result);
        io.reactivex.Observable<Object> pagingFlow = this.row.getPagingFlow();
        if (pagingFlow != null) {
            // subscribe() with no consumers only starts the flow; emissions and errors are not
            // handled here.
            io.reactivex.disposables.Disposable subscription = pagingFlow.subscribe();
            BrowseFeed.disposables.add(subscription);
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each start builds a fresh instance that shares the same row.
        Continuation continuation = (Continuation) (new RowRefreshCoroutine(this.row, completion));
        return continuation;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Creates a fresh coroutine with the given continuation and runs its body at once with
        // Unit as the result.
        return ((RowRefreshCoroutine) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
