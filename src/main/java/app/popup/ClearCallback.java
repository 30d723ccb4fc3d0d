package app.popup;

import ce.Function2;

import de.Lambda;

import pe.Intrinsics;

import rd.Unit;

/**
 * Handles a click on the popup's root view.
 */
public final class ClearCallback extends Lambda implements Function2<PopupFragment, Unit, Unit> {
    public static final ClearCallback INSTANCE = new ClearCallback();

    public ClearCallback() {
        super(2);
    }

    @Override
    public Unit invoke(PopupFragment $this$subscribeWeak, Unit it) {
        Intrinsics.h($this$subscribeWeak, "$this$subscribeWeak");
        Intrinsics.h(it, "it");

        // Dismisses with an action that does nothing.
        $this$subscribeWeak.dismiss(NoOpAction.INSTANCE);

        return Unit.INSTANCE;
    }
}
