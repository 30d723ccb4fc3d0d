/*
 * Sets the view's layout width from the stored width, passed through AppUtils.dpToPixels on each
 * call, then reassigns the params so a new layout follows. The call's second argument is unboxed
 * but does not affect the width.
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

public final class SetLayoutWidthDp extends Lambda implements Function2 {
    public final int width;

    public SetLayoutWidthDp(int width) {
        super(2);
        this.width = width;
    }

    @Override
    public Object invoke(Object viewArg, Object valueArg) {
        View view = (View) viewArg;
        ((Number) valueArg).intValue();
        Intrinsics.checkNotNullParameter(view, "b");
        ViewGroup.LayoutParams params = ViewUtils.ensureLayoutParams(view);
        params.width = AppUtils.dpToPixels(this.width);
        view.setLayoutParams(params);
        return Unit.INSTANCE;
    }
}
