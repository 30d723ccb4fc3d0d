/*
 * Writes the stored width, unconverted, into the view's layout params from
 * ViewUtils.ensureLayoutParams and sets them back on the view, matching the param-width setter
 * step for step. The second argument only has to be a non-null Number.
 */
package app.ui.actions;

import android.view.View;
import android.view.ViewGroup;

import app.view2.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class FixedWidthSetter extends Lambda implements Function2 {
    public final int width;

    public FixedWidthSetter(int width) {
        super(2);
        this.width = width;
    }

    @Override
    public Object invoke(Object viewArg, Object valueArg) {
        View view = (View) viewArg;
        ((Number) valueArg).intValue();
        Intrinsics.checkNotNullParameter(view, "b");
        ViewGroup.LayoutParams params = ViewUtils.ensureLayoutParams(view);
        params.width = this.width;
        view.setLayoutParams(params);
        return Unit.INSTANCE;
    }
}
