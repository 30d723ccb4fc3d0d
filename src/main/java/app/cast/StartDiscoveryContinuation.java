/*
 * Delayed step that startDiscovery schedules on the main thread through
 * RGKit.delayedExecutionOnMain. Running it sets CastService.isDiscovering back to false, which
 * ends the scan window and lets the next startDiscovery call through.
 */
package app.cast;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.brisavo.rgkit.cast.services.RGCastService$startDiscovery$1", f = "RGCastService.kt", l = {}, m = "invokeSuspend")
public final class StartDiscoveryContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CastService this$0;

    public StartDiscoveryContinuation(CastService castService, Continuation<? super StartDiscoveryContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = castService;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new StartDiscoveryContinuation(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown here, before the flag is cleared.
        kotlin.ResultKt.throwOnFailure(obj);
        CastService.isDiscovering.accept(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        StartDiscoveryContinuation startDiscoveryContinuation = new StartDiscoveryContinuation(this.this$0, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // Clears the flag directly, with the same effect that invokeSuspend has on success.
        kotlin.ResultKt.throwOnFailure(unit);
        CastService.isDiscovering.accept(Boolean.FALSE);
        return unit;
    }
}
