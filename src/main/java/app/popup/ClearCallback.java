/*
 * Handles a tap on a PopupFragment's root view by dismissing the popup. It passes the shared
 * NoOpAction, which does nothing, as the dismiss callback.
 */
package app.popup;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class ClearCallback extends Lambda<Unit> implements Function2<PopupFragment, Unit, Unit> {
    /**
     * The handler holds no state, so this one shared instance serves every popup.
     */
    public static final ClearCallback INSTANCE = new ClearCallback();

    public ClearCallback() {
        super(2);
    }

    @Override
    public Unit invoke(PopupFragment $this$subscribeWeak, Unit it) {
        Intrinsics.checkNotNullParameter($this$subscribeWeak, "$this$subscribeWeak");
        Intrinsics.checkNotNullParameter(it, "it");

        $this$subscribeWeak.dismiss(NoOpAction.INSTANCE);

        return Unit.INSTANCE;
    }
}
