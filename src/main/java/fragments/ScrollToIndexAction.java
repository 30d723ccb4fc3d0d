package fragments;

import app.ui.MediaDetailsFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The details screen's deferred scroll: the content list had too few rows for the selected index,
 * so the current selection is sent again and the scroll handler retries with the rows there are now.
 */
public final class ScrollToIndexAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MediaDetailsFragment fragment;

    public ScrollToIndexAction(MediaDetailsFragment fragment, Continuation<? super ScrollToIndexAction> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ScrollToIndexAction(this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ScrollToIndexAction) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        this.fragment.getDetailsSource().selectedIndex.accept(this.fragment.getDetailsSource().selectedIndex.getValue());
        return Unit.INSTANCE;
    }
}
