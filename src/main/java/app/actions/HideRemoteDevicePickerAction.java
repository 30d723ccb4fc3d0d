/*
 * Shows the coroutine's confirmation that the remote device picker is hidden and that it can be
 * disabled permanently in settings, then completes with Unit. invoke creates a fresh instance
 * bound to the given continuation and runs its body at once, so each launch has its own state.
 */
package app.actions;

import app.deeplink.RGRouter;
import app.deeplink.RGRouter2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(
    c = "com.brisavo.reelgood.actions.RGActions$setHideRemoteDevicePicker$1",
    f = "RGActions.kt",
    l = {},
    m = "invokeSuspend"
)
public final class HideRemoteDevicePickerAction extends SuspendLambda implements Function2<Object, Object, Object> {

    @Override
    public final Object invokeSuspend(final Object $result) {
        // If the resumed result carries a failure, this rethrows it before any message is shown.
        ResultKt.throwOnFailure($result);
        RGRouter2.showMessage(
            RGRouter.instance, "Hidden for now! You can permanently disable it in settings."
        );
        return Unit.INSTANCE;
    }

    public HideRemoteDevicePickerAction(
        @Nullable final Continuation continuation
    ) {
        // Arity 2 matches the scope and continuation pair that invoke receives.
        super(2, continuation);
    }

    @NotNull
    @Override
    public final Continuation create(@Nullable final Object value, @NotNull final Continuation $completion) {
        // The value argument is ignored; only the completion continuation is kept.
        return (Continuation) (new HideRemoteDevicePickerAction($completion));
    }

    @Override
    public final Object invoke(
        final Object p1,
        final Object p2
    ) {
        final CoroutineScope $this$launch = (CoroutineScope) p1;
        final Continuation continuation = (Continuation) p2;
        // The scope is passed to create but never read, so the body does not depend on which scope
        // launched it.
        return ((HideRemoteDevicePickerAction) this.create($this$launch, continuation)).invokeSuspend(
            Unit.INSTANCE);
    }

}
