/*
 * Kotlin coroutine body that writes a captured Boolean into a WatchNextHeaderHolder's segment
 * control through its selectedIndex BehaviorRelay. create and invoke rebuild it with the same flag
 * and holder, and invoke runs the body at once with Unit. The relay write therefore happens on the
 * caller's thread, before invoke returns.
 */
package app.ui.cards;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import compat.KotlinHelpers;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import com.jakewharton.rxrelay2.BehaviorRelay;

/**
 * Selects the tab matching the flag (false = 0, true = 1) unless it is already selected.
 */
@DebugMetadata(c = "com.brisavo.reelgood.ui.recyclerview.holders.misc.WatchNextHeaderHolder$bindModel$1$1", f = "WatchNextHeaderHolder.kt", l = {}, m = "invokeSuspend")
public final class SyncSelectedIndexAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WatchNextHeaderHolder holder;
    // The captured flag; a null value throws at the null check in invokeSuspend before anything is
    // written.
    public final Boolean value;

    public SyncSelectedIndexAction(Boolean bool, WatchNextHeaderHolder watchNextHeaderHolder, Continuation<? super SyncSelectedIndexAction> continuation) {
        // Arity 2 matches invoke(scope, continuation).
        super(2, (Continuation) continuation);
        this.value = bool;
        this.holder = watchNextHeaderHolder;
    }

    @Override
    public final Continuation<Unit> create(Object argument, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SyncSelectedIndexAction(this.value, this.holder, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume result before the relay is touched.
        kotlin.ResultKt.throwOnFailure(result);
        Boolean value = this.value;
        Intrinsics.checkNotNullExpressionValue(value, "it");
        int booleanValue = value.booleanValue() ? 1 : 0;
        // A BehaviorRelay returns null here until it has received a value, and that case counts as
        // different from the flag.
        Integer num = (Integer) this.holder.segmentControl.getSelectedIndex().getValue();
        // An equal index is skipped, because accept would re-emit to every relay subscriber,
        // including the holder's own UiConsumer subscription. E.g. flag true with index 1 writes
        // nothing, while flag true with index 0 or null accepts 1.
        if (num == null || booleanValue != num.intValue()) {
            BehaviorRelay<Integer> selectedIndex = this.holder.segmentControl.getSelectedIndex();
            Boolean value2 = this.value;
            Intrinsics.checkNotNullExpressionValue(value2, "it");
            // The flag is read from the field again and mapped the same way as above, so the relay
            // receives 0 or 1.
            selectedIndex.accept(new Integer(value2.booleanValue() ? 1 : 0));
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation completion = (Continuation) continuation;
        SyncSelectedIndexAction created = new SyncSelectedIndexAction(this.value, this.holder, completion);
        Unit unit = Unit.INSTANCE;
        // Runs the body synchronously, so the relay may emit before invoke returns.
        created.invokeSuspend(unit);
        return unit;
    }
}
