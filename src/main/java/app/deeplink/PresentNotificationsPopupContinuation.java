/*
 * Coroutine body that presentPopupOnce in RGRouter2 schedules through
 * RGKit.delayedExecutionOnMain. When it runs, it calls RGRouter2.presentNotificationsPrompt for
 * the captured router with the stage found in the shared holder, then returns Unit.
 */
package app.deeplink;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

import app.event.PromptStage;

@DebugMetadata(c = "com.brisavo.reelgood.router.RGRouter_CoreKt$presentOnboardingNotificationsPopup$2", f = "RGRouter+Core.kt", l = {}, m = "invokeSuspend")
public final class PresentNotificationsPopupContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RGRouter router;
    // This is a shared reference rather than a value, so the stage is read when the body runs,
    // after presentPopupOnce has finished choosing it.
    public final Ref.ObjectRef<PromptStage> promptStageHolder;

    // Runs the prompt straight away on the captured fields without suspending, and returns Unit.
    @Override
    public Object invoke(Object o, Object o1) {
        CoroutineScope coroutineScope = (CoroutineScope) o;
        Continuation continuation = (Continuation) o1;
        RGRouter rGRouter;
        Ref.ObjectRef objectRef;
        new PresentNotificationsPopupContinuation(rGRouter = this.router, objectRef = this.promptStageHolder, continuation);
        Unit unit = Unit.INSTANCE;
        kotlin.ResultKt.throwOnFailure(unit);
        RGRouter2.presentNotificationsPrompt(rGRouter, (PromptStage) objectRef.element);
        return unit;
    }

    public PresentNotificationsPopupContinuation(RGRouter rGRouter, Ref.ObjectRef<PromptStage> objectRef, Continuation<? super PresentNotificationsPopupContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.router = rGRouter;
        this.promptStageHolder = objectRef;
    }

    // Each start gets a fresh instance over the same router and holder; the incoming value is
    // ignored.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PresentNotificationsPopupContinuation(this.router, this.promptStageHolder, (Continuation) continuation);
    }

    // throwOnFailure rethrows a failed resume result, so the prompt appears only after a
    // successful resume.
    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        RGRouter2.presentNotificationsPrompt(this.router, this.promptStageHolder.element);
        return Unit.INSTANCE;
    }
}
