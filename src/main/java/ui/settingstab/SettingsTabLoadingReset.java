/*
 * A coroutine body that switches off the loading state of the holder's button. Both invoke and
 * create build a fresh copy bound to the continuation they are given, and invokeSuspend does the
 * work.
 */
package ui.settingstab;

import com.brisavo.reelgood.ui.subclasses.RGButton;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Ends the settings Google button's spinner (scheduled when the login starts). */
public final class SettingsTabLoadingReset extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsTabAuthViewHolder holder;

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return new SettingsTabLoadingReset(this.holder, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the coroutine resumed with a failure, this rethrows it and the button is left as it
        // was.
        kotlin.ResultKt.throwOnFailure(obj);
        RGButton button = this.holder.getButton();
        // The holder may have no button yet, and then nothing changes.
        if (button != null) {
            button.setLoading(false);
        }
        return Unit.INSTANCE;
    }

    public SettingsTabLoadingReset(SettingsTabAuthViewHolder holder, Continuation<? super SettingsTabLoadingReset> continuation) {
        // The 2 is the arity: invoke takes a scope and a continuation.
        super(2, (Continuation) continuation);
        this.holder = holder;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SettingsTabLoadingReset(this.holder, (Continuation) continuation);
    }
}
