package app.popup;

import ce.Function0;
import ce.Function2;

import de.Lambda;

import pe.Intrinsics;

import rd.Unit;

/**
 * Handles a click on an action button.
 */
public final class ActionCallback extends Lambda implements Function2<PopupFragment, Unit, Unit> {
    public final Function0<Unit> action;
    public final boolean skipDismiss;

    public ActionCallback(Function0<Unit> function0, boolean bl) {
        super(2);

        this.action = function0;
        this.skipDismiss = bl;
    }

    @Override
    public Unit invoke(PopupFragment $this$subscribeWeak, Unit it) {
        Intrinsics.h($this$subscribeWeak, "$this$subscribeWeak");
        Intrinsics.h(it, "it");

        // A null action is allowed; the button then only dismisses.
        if (action != null) {
            action.invoke();
        }

        // The action runs before the dismissal.
        if (!skipDismiss) {
            $this$subscribeWeak.dismiss(null);
        }

        return Unit.INSTANCE;
    }
}
