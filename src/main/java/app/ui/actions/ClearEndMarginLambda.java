/*
 * Zeroes one of a view's margins by calling ViewUtils.setMargins with 0 in its third slot and null
 * in the others; the int argument does not change the value written.
 */
package app.ui.actions;

import android.view.View;

import app.view.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ClearEndMarginLambda extends Lambda implements Function2 {
    public static final ClearEndMarginLambda INSTANCE = new ClearEndMarginLambda();

    public ClearEndMarginLambda() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        View view = (View) p1;
        ((Number) p2).intValue();
        Intrinsics.checkNotNullParameter(view, "b");
        // The third slot is the one this helper fixes at zero, whatever the second argument was.
        ViewUtils.setMargins(view, null, null, 0, null);
        return Unit.INSTANCE;
    }
}
