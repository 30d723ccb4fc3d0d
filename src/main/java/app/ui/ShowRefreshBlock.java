package app.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The episode selector's show became tracked (MultiConsumer case 1): runs
 * AddEpisodesToWatchNextCoroutine for the selector and the show's key, which closes the selector a
 * second later and reports the episodes added to Watch Next.
 */
public final class ShowRefreshBlock extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ShowTrackingEpisodeSelectorFragment fragment;
    public final String showKey;
    /** The scope the block was launched in (the receiver given to create). */
    private Object scope;
    private int label;

    public ShowRefreshBlock(ShowTrackingEpisodeSelectorFragment fragment, String showKey, Continuation<? super ShowRefreshBlock> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
        this.showKey = showKey;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        ShowRefreshBlock block = new ShowRefreshBlock(this.fragment, this.showKey, (Continuation) completion);
        block.scope = obj;
        return (Continuation<Unit>) (Continuation) block;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ShowRefreshBlock) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                this.label = 1;
                // Suspends during the coroutine's one-second delay; resumed below when it ends.
                if (new AddEpisodesToWatchNextCoroutine(this.fragment, this.showKey).invoke((CoroutineScope) this.scope, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(obj);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
