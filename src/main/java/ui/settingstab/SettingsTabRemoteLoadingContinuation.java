/*
 * Coroutine body that turns off the loading state of the holder's enable-Wi-Fi button when it
 * runs. invoke and create each build a fresh instance tied to the same holder, and invoke runs it
 * at once with Unit.
 */
package ui.settingstab;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import util.AppUtils;

@DebugMetadata(c = "com.brisavo.reelgood.ui.recyclerview.holders.settingsTab.SettingsTabRemoteHolder$1$2", f = "SettingsTabRemoteHolder.kt", l = {}, m = "invokeSuspend")
public final class SettingsTabRemoteLoadingContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsTabRemoteHolder holder;

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return new SettingsTabRemoteLoadingContinuation(this.holder, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value carries a failure, so the button is reset only after a
        // successful resume.
        kotlin.ResultKt.throwOnFailure(obj);
        int index = SettingsTabRemoteHolder.INDEX;
        this.holder.getEnableWifiButton().setLoading(false);
        return Unit.INSTANCE;
    }

    public SettingsTabRemoteLoadingContinuation(SettingsTabRemoteHolder settingsTabRemoteHolder, Continuation<? super SettingsTabRemoteLoadingContinuation> continuation) {
        // Arity 2 matches the two arguments that invoke takes.
        super(2, (Continuation) continuation);
        this.holder = settingsTabRemoteHolder;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SettingsTabRemoteLoadingContinuation(this.holder, (Continuation) continuation);
    }
}
