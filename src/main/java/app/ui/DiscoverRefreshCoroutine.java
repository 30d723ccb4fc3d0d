/*
 * A Kotlin suspend lambda that, when run, stops the refresh indicator of the SwipeRefreshLayout it
 * holds and finishes with Unit without suspending.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.brisavo.reelgood.ui.fragments.DiscoverTabFragment$render$2$4$1", f = "DiscoverTabFragment.kt", l = {}, m = "invokeSuspend")
public final class DiscoverRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SwipeRefreshLayout refreshLayout;

    public DiscoverRefreshCoroutine(SwipeRefreshLayout swipeRefreshLayout, Continuation<? super DiscoverRefreshCoroutine> continuation) {
        // The arity 2 passed to SuspendLambda matches its Function2 form of (receiver,
        // continuation).
        super(2, (Continuation) continuation);
        this.refreshLayout = swipeRefreshLayout;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Each start of the coroutine gets a fresh instance bound to the same layout and the new
        // completion.
        return (Continuation<Unit>) (Continuation) new DiscoverRefreshCoroutine(this.refreshLayout, (Continuation) completion);
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        // The first argument is unused. The lambda is created with p1 as its continuation and run
        // at once.
        return ((DiscoverRefreshCoroutine) (Continuation) create(p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.refreshLayout.setRefreshing(false);
        return Unit.INSTANCE;
    }
}
