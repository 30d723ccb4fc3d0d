/*
 * Coroutine body that runs a completion callback and then clears the router's shared dismiss
 * callback. create copies the stored callback into a fresh instance bound to the new continuation.
 * invoke builds one and runs its body at once. The body calls no suspending function, so it
 * finishes in a single step.
 */
package app.deeplink;

import app.util.AppUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.brisavo.reelgood.router.RGRouter_CoreKt$postLaunchRouting$1$1", f = "RGRouter+Core.kt", l = {}, m = "invokeSuspend")
public final class PostLaunchRoutingAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Function0<Unit> onDone;

    public PostLaunchRoutingAction(Function0<Unit> function0, Continuation<? super PostLaunchRoutingAction> continuation) {
        super(2, (Continuation) continuation);
        this.onDone = function0;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PostLaunchRoutingAction(this.onDone, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((PostLaunchRoutingAction) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value carries a failure, so onDone never runs after an error.
        AppUtils.throwOnFailure(obj);
        this.onDone.invoke();
        // Cleared only after onDone returns; if onDone throws, RGRouter.dismissCallback keeps its
        // value.
        RGRouter.dismissCallback = null;
        return Unit.INSTANCE;
    }
}
