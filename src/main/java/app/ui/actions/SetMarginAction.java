/*
 * A stateless two-argument function, shared through INSTANCE, that constrainBottomTo uses as the
 * apply step of its ViewToggle when the target is the base view's non-ConstraintLayout parent.
 * ClearMarginAction undoes it.
 */
package app.ui.actions;

import android.view.View;

import app.view.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SetMarginAction extends Lambda implements Function2 {
    public static final SetMarginAction INSTANCE = new SetMarginAction();

    public SetMarginAction() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        View view = (View) o;
        // The margin arrives boxed as a Number and is narrowed with intValue, so a Float would be
        // truncated. No dp conversion happens here, unlike in ConnectBottomLambda.
        int margin = ((Number) o1).intValue();
        Intrinsics.checkNotNullParameter(view, "b");
        ViewUtils.setMargins(view, (Integer) null, (Integer) null, (Integer) null, margin);
        return Unit.INSTANCE;
    }
}
