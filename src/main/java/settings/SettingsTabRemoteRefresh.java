/*
 * A coroutine body that holds no state of its own. invoke and create each build a fresh instance
 * on the given continuation. invokeSuspend checks the resumed result and then starts CastService
 * discovery, tagged with the settings region.
 */
package settings;

import app.cast.CastService;
import app.event.ClickRegionSelector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Scans the network for TVs again once Wi-Fi, switched on from the settings tab, has had time to connect. */
public final class SettingsTabRemoteRefresh extends SuspendLambda implements Function2<Object, Object, Object> {

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return new SettingsTabRemoteRefresh((Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // The body never suspends: it returns Unit right after starting discovery, so the
        // coroutine ends at once.
        CastService.INSTANCE.startDiscovery(5, ClickRegionSelector.settings);
        return Unit.INSTANCE;
    }

    public SettingsTabRemoteRefresh(Continuation<? super SettingsTabRemoteRefresh> continuation) {
        // Arity 2 matches invoke's two arguments, the scope and the continuation.
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SettingsTabRemoteRefresh((Continuation) continuation);
    }
}
