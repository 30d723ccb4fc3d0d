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
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

/**
 * Start screen's last step, on the main dispatcher: the router picks the first screen for the
 * launch option the settings left, then runs the deep link's action (if any) once it is shown.
 */
public final class LaunchFragmentLoadCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final LaunchFragment fragment;
    public final Ref.ObjectRef launchOption;
    public final Function0<Unit> callback;

    public LaunchFragmentLoadCoroutine(LaunchFragment fragment, Ref.ObjectRef launchOption, Function0<Unit> callback, Continuation<? super LaunchFragmentLoadCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
        this.launchOption = launchOption;
        this.callback = callback;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LaunchFragmentLoadCoroutine(this.fragment, this.launchOption, this.callback, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((LaunchFragmentLoadCoroutine) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // A fragment no longer attached has no context: the router then only resets its prompt
        // queue.
        Context context = this.fragment.getContext();
        RGRouter2.launch(RGRouter.instance, context, (LaunchOption) this.launchOption.element, this.callback);
        return Unit.INSTANCE;
    }
}
