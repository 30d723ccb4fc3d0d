/*
 * Sets the view's minimum width to the value argument passed through AppUtils.dpToPixels;
 * setMinimumWidth requests the new layout itself. It is the width twin of the dp minimum-height
 * setter and follows the same null and unboxing rules.
 */
package app.ui.actions;

import android.view.View;

import app.binding.AppUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class MinWidthDpSetter extends Lambda implements Function2 {
    public static final MinWidthDpSetter INSTANCE = new MinWidthDpSetter();

    public MinWidthDpSetter() {
        super(2);
    }

    @Override
    public Object invoke(Object viewArg, Object valueArg) {
        View view = (View) viewArg;
        int value = ((Number) valueArg).intValue();
        Intrinsics.checkNotNullParameter(view, "b");
        view.setMinimumWidth(AppUtils.dpToPixels(value));
        return Unit.INSTANCE;
    }
}
