/*
 * A coroutine body that calls toggleSelection with null on the holder's listener;
 * didSelectUserRating schedules it on the main thread 1000 ms after a rating is chosen. invoke
 * builds a fresh instance through create for the given continuation and runs invokeSuspend at
 * once, which works because the body makes no suspending calls.
 */
package app.adholder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.brisavo.reelgood.ui.recyclerview.holders.mediaDetails.MediaDetailsHeaderHolder$didSelectUserRating$1", f = "MediaDetailsHeaderHolder.kt", l = {}, m = "invokeSuspend")

public final class DidSelectUserRatingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaDetailsHeaderHolder holder;

    @Override
    public final Object invokeSuspend(Object object0) {
        // Rethrows if the result it was resumed with is a failure, so the listener is not called
        // after a failed start.
        kotlin.ResultKt.throwOnFailure(object0);
        this.holder.listener.toggleSelection(null);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object object0, Object object1) {
        return ((DidSelectUserRatingCoroutine)(Continuation)this.create(((CoroutineScope)object0), ((Continuation)object1))).invokeSuspend(Unit.INSTANCE);
    }


    public DidSelectUserRatingCoroutine(MediaDetailsHeaderHolder mediaDetailsHeaderHolder0, Continuation<? super DidSelectUserRatingCoroutine> continuation0) {
        super(2, (Continuation)continuation0);
        this.holder = mediaDetailsHeaderHolder0;
    }

    @Override
    public final Continuation<Unit> create(Object object0, Continuation<?> continuation0) {
        return (Continuation<Unit>)(Continuation)new DidSelectUserRatingCoroutine(this.holder, (Continuation)continuation0);
    }
}
