/*
 * Coroutine body that calls RGTrackingService.markLastEpisodeUnseen for one captured key. invoke
 * builds a fresh instance through create and runs invokeSuspend straight away, so each launch
 * carries its own service and key. The body has no suspension point. It rethrows a failed incoming
 * result, otherwise it makes the call and drops the Observable it returns.
 */
package app.browse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.brisavo.rgkit.sdk.reelgood.services.RGTrackingService$markLastEpisodeUnseen$2$1$1", f = "RGTrackingService.kt", l = {}, m = "invokeSuspend")
public final class MarkLastEpisodeUnseenJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final RGTrackingService this$0;
    public final String $key;

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((MarkLastEpisodeUnseenJob) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public MarkLastEpisodeUnseenJob(RGTrackingService rGTrackingService, String str, Continuation<? super MarkLastEpisodeUnseenJob> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = rGTrackingService;
        this.$key = str;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The scope argument is not used; only the continuation is bound to the new copy.
        return (Continuation<Unit>) (Continuation) new MarkLastEpisodeUnseenJob(this.this$0, this.$key, (Continuation) continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // A failure result raises its exception here, so the service is not called in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        this.this$0.markLastEpisodeUnseen(this.$key);
        return Unit.INSTANCE;
    }
}
