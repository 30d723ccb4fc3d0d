/*
 * Makes a view's width wrap its content. The layout params come from the view wrapped in a
 * Constrained. Those params are then set on the view passed to invoke.
 */
package app.ui.actions;

import android.view.View;
import android.view.ViewGroup;

import app.view2.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class WrapWidthLambda extends Lambda implements Function2 {

    public final Constrained<View> constrained;

    public WrapWidthLambda(Constrained<View> constrained) {
        super(2);
        this.constrained = constrained;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        View view = (View) p1;
        ((Number) p2).intValue();
        Intrinsics.checkNotNullParameter(view, "b");
        ViewGroup.LayoutParams ensureLayoutParams = ViewUtils.ensureLayoutParams(this.constrained.base);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the width follows the content's measured
        // size.
        ensureLayoutParams.width = -2;
        // Reassigning the params makes the view request a layout, so the new width takes effect.
        view.setLayoutParams(ensureLayoutParams);
        return Unit.INSTANCE;
    }
}
