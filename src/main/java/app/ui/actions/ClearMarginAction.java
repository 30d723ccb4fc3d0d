/*
 * A stateless two-argument function, shared through INSTANCE, that constrainBottomTo uses as the
 * undo step of its ViewToggle when the target is the base view's own parent and that parent is not
 * a ConstraintLayout.
 */
package app.ui.actions;

import android.view.View;

import app.view.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClearMarginAction extends Lambda implements Function2 {
    public static final ClearMarginAction INSTANCE = new ClearMarginAction();

    public ClearMarginAction() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        View view = (View) o;
        Intrinsics.checkNotNullParameter(view, "b");
        // Writes 0 into the fourth margin slot, the slot SetMarginAction fills with the given
        // value, and passes null for the other three. The second argument is ignored.
        ViewUtils.setMargins(view, (Integer) null, (Integer) null, (Integer) null, 0);
        return Unit.INSTANCE;
    }
}
