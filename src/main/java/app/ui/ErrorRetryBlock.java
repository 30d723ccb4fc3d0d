package app.ui;

import android.content.Context;

import app.deeplink.RGRouter;
import app.deeplink.RGRouter2;
import app.model.LaunchOption;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The start screen's settings call failed (MultiConsumer case 0), on the main dispatcher: the first
 * screen is picked as for a plain launch, then the deep link's action (if any) runs once it is
 * shown.
 */
public final class ErrorRetryBlock extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final LaunchFragment fragment;
    public final Function0<Unit> retry;

    public ErrorRetryBlock(LaunchFragment fragment, Function0<Unit> retry, Continuation<? super ErrorRetryBlock> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
        this.retry = retry;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ErrorRetryBlock(this.fragment, this.retry, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ErrorRetryBlock) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // A fragment no longer attached has no context: the router then only resets its prompt
        // queue.
        Context context = this.fragment.getContext();
        RGRouter2.launch(RGRouter.instance, context, LaunchOption.Default.INSTANCE, this.retry);
        return Unit.INSTANCE;
    }
}
