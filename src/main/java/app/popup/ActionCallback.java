/*
 * Click handler for a PopupFragment action button: it runs the optional action, then dismisses the
 * popup with a null callback unless skipDismiss is set. PopupFragment.addActionButton creates one
 * of these for each button.
 */
package app.popup;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class ActionCallback extends Lambda<Unit> implements Function2<PopupFragment, Unit, Unit> {
    public final Function0<Unit> action;
    public final boolean skipDismiss;

    public ActionCallback(Function0<Unit> function0, boolean bl) {
        super(2);

        this.action = function0;
        this.skipDismiss = bl;
    }

    @Override
    public Unit invoke(PopupFragment $this$subscribeWeak, Unit it) {
        Intrinsics.checkNotNullParameter($this$subscribeWeak, "$this$subscribeWeak");
        Intrinsics.checkNotNullParameter(it, "it");

        // A null action is allowed, and the button then only dismisses; with skipDismiss also set,
        // a click does nothing.
        if (action != null) {
            action.invoke();
        }

        if (!skipDismiss) {
            $this$subscribeWeak.dismiss(null);
        }

        return Unit.INSTANCE;
    }
}
