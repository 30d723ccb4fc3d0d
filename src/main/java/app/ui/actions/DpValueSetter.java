/*
 * Passes the int value through AppUtils.dpToPixels and hands the result, with the view, to
 * ViewUtils.applyMaxWidth. A null or non-Number value fails at the unboxing, before the view's
 * null check.
 */
package app.ui.actions;

import android.view.View;

import app.binding.AppUtils;
import app.view2.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class DpValueSetter extends Lambda implements Function2 {
    public static final DpValueSetter INSTANCE = new DpValueSetter();

    public DpValueSetter() {
        super(2);
    }

    @Override
    public Object invoke(Object viewArg, Object valueArg) {
        View view = (View) viewArg;
        int value = ((Number) valueArg).intValue();
        Intrinsics.checkNotNullParameter(view, "b");
        ViewUtils.applyMaxWidth(view, AppUtils.dpToPixels(value));
        return Unit.INSTANCE;
    }
}
