/*
 * Coroutine body that ends the loading state of the holder's logout button when it runs. invoke
 * and create each build a fresh instance tied to the same holder, and invoke runs it at once with
 * Unit.
 */
package ui.settingstab;

import com.brisavo.reelgood.ui.subclasses.RGButton;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import util.AppUtils;

@DebugMetadata(c = "com.brisavo.reelgood.ui.recyclerview.holders.settingsTab.SettingsTabUserDetailsHolder$1$1", f = "SettingsTabUserDetailsHolder.kt", l = {}, m = "invokeSuspend")
public final class SettingsTabUserDetailsLoadingContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsTabUserDetailsHolder holder;

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return new SettingsTabUserDetailsLoadingContinuation(this.holder, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result is rethrown here, and the button is left untouched.
        kotlin.ResultKt.throwOnFailure(obj);
        int index = SettingsTabUserDetailsHolder.INDEX;
        RGButton logoutButton = this.holder.getLogoutButton();
        // findViewById returns null when the layout has no logout button; the body then does
        // nothing and still completes with Unit.
        if (logoutButton != null) {
            logoutButton.setLoading(false);
        }
        return Unit.INSTANCE;
    }

    public SettingsTabUserDetailsLoadingContinuation(SettingsTabUserDetailsHolder settingsTabUserDetailsHolder, Continuation<? super SettingsTabUserDetailsLoadingContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.holder = settingsTabUserDetailsHolder;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SettingsTabUserDetailsLoadingContinuation(this.holder, (Continuation) continuation);
    }
}
