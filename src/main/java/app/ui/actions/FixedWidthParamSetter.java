/*
 * Sets the view's layout width to the stored value, used as given without dp conversion. The
 * second argument must unbox as a Number, but its value does not affect the result.
 */
package app.ui.actions;

import android.view.View;
import android.view.ViewGroup;

import app.view2.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class FixedWidthParamSetter extends Lambda implements Function2 {
    public final int paramWidth;

    public FixedWidthParamSetter(int width) {
        super(2);
        this.paramWidth = width;
    }

    @Override
    public Object invoke(Object viewArg, Object valueArg) {
        View view = (View) viewArg;
        ((Number) valueArg).intValue();
        Intrinsics.checkNotNullParameter(view, "b");
        ViewGroup.LayoutParams params = ViewUtils.ensureLayoutParams(view);
        params.width = this.paramWidth;
        // Reassigning the params makes the view request a new layout; editing the field alone
        // would not.
        view.setLayoutParams(params);
        return Unit.INSTANCE;
    }
}
