/*
 * Sets the view's layout height to the stored value without conversion and reassigns the params so
 * the view lays out again. The second argument must unbox as a Number but does not change the
 * height.
 */
package app.ui.actions;

import android.view.View;
import android.view.ViewGroup;

import app.view2.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class SetLayoutHeight extends Lambda implements Function2 {
    public final int height;

    public SetLayoutHeight(int height) {
        super(2);
        this.height = height;
    }

    @Override
    public Object invoke(Object viewArg, Object valueArg) {
        View view = (View) viewArg;
        ((Number) valueArg).intValue();
        Intrinsics.checkNotNullParameter(view, "b");
        ViewGroup.LayoutParams params = ViewUtils.ensureLayoutParams(view);
        params.height = this.height;
        view.setLayoutParams(params);
        return Unit.INSTANCE;
    }
}
