/*
 * Sets the view's layout height from the value argument passed through AppUtils.dpToPixels, then
 * reassigns the params so the view is laid out again. One stateless instance is shared.
 */
package app.ui.actions;

import android.view.View;
import android.view.ViewGroup;

import app.binding.AppUtils;
import app.view2.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class LayoutHeightDpSetter extends Lambda implements Function2 {
    public static final LayoutHeightDpSetter INSTANCE = new LayoutHeightDpSetter();

    public LayoutHeightDpSetter() {
        super(2);
    }

    @Override
    public Object invoke(Object viewArg, Object valueArg) {
        View view = (View) viewArg;
        int value = ((Number) valueArg).intValue();
        Intrinsics.checkNotNullParameter(view, "b");
        ViewGroup.LayoutParams params = ViewUtils.ensureLayoutParams(view);
        // Unlike the fixed setters, the height here comes from the call's value, not from a stored
        // field.
        params.height = AppUtils.dpToPixels(value);
        view.setLayoutParams(params);
        return Unit.INSTANCE;
    }
}
