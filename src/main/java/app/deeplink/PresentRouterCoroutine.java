/*
 * A coroutine body that presents a controller again after an overlay has been dismissed.
 * DelayedPresentAction creates it and runs it on the main thread. create copies the captured
 * reference and flags into a fresh instance, invoke runs that copy, and invokeSuspend does the
 * work in one step.
 */
package app.deeplink;

import app.dispatch.ViewController;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

@DebugMetadata(c = "com.brisavo.reelgood.router.RGRouter$present$2$1", f = "RGRouter.kt", l = {}, m = "invokeSuspend")
public final class PresentRouterCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Read only when the body runs, so it holds the controller as present$default last set it.
    public final Ref.ObjectRef<ViewController> $controllerRef;
    public final boolean $animated;
    public final boolean $dismissAfter;

    public PresentRouterCoroutine(Ref.ObjectRef<ViewController> controllerRef, boolean animated, boolean dismissAfter, Continuation<? super PresentRouterCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$controllerRef = controllerRef;
        this.$animated = animated;
        this.$dismissAfter = dismissAfter;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A new instance per start keeps runs separate, while the captured reference itself is
        // shared.
        return (Continuation<Unit>) (Continuation) new PresentRouterCoroutine(this.$controllerRef, this.$animated, this.$dismissAfter, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Starts the body directly with Unit as its input result.
        return ((PresentRouterCoroutine) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the incoming result carries a failure, so present is not called in that
        // case.
        ResultKt.throwOnFailure(obj);
        // wrapInNavigation is false (mask 2 also forces it), so a controller already wrapped on
        // the first call is not wrapped again; animated and dismissAfter keep their captured
        // values.
        RGRouter.present$default(RGRouter.instance, this.$controllerRef.element, false, this.$animated, this.$dismissAfter, 2);
        return Unit.INSTANCE;
    }
}
