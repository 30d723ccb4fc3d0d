/*
 * Sets the view's layout width to -1 and reassigns the params so the view lays out again. The
 * second argument is unboxed, so it must be a non-null Number, but its value has no effect.
 */
package app.ui.actions;

import android.view.View;
import android.view.ViewGroup;

import app.view2.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class MatchParentWidthSetter extends Lambda implements Function2 {
    public static final MatchParentWidthSetter INSTANCE = new MatchParentWidthSetter();

    public MatchParentWidthSetter() {
        super(2);
    }

    @Override
    public Object invoke(Object viewArg, Object valueArg) {
        View view = (View) viewArg;
        ((Number) valueArg).intValue();
        Intrinsics.checkNotNullParameter(view, "b");
        ViewGroup.LayoutParams params = ViewUtils.ensureLayoutParams(view);
        // -1 equals ViewGroup.LayoutParams.MATCH_PARENT.
        params.width = -1;
        view.setLayoutParams(params);
        return Unit.INSTANCE;
    }
}
