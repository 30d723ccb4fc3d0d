/*
 * Calls app.view.ViewUtils.setMargins on the view with 0 as the first value and null for the other
 * three. The second argument is unboxed but its value is ignored. This is the zero-value case of
 * the margin-setting action.
 */
package app.ui.actions;

import android.view.View;

import app.view.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ResetPaddingAction extends Lambda implements Function2 {
    public static final ResetPaddingAction INSTANCE = new ResetPaddingAction();

    public ResetPaddingAction() {
        super(2);
    }

    @Override
    public Object invoke(Object viewArg, Object valueArg) {
        View view = (View) viewArg;
        ((Number) valueArg).intValue();
        Intrinsics.checkNotNullParameter(view, "b");
        ViewUtils.setMargins(view, 0, null, null, null);
        return Unit.INSTANCE;
    }
}
