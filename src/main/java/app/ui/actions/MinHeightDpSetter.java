/*
 * Sets the view's minimum height to the value argument passed through AppUtils.dpToPixels.
 * View.setMinimumHeight requests a new layout itself, so no layout params are touched. A single
 * shared instance serves every call.
 */
package app.ui.actions;

import android.view.View;

import app.binding.AppUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class MinHeightDpSetter extends Lambda implements Function2 {
    public static final MinHeightDpSetter INSTANCE = new MinHeightDpSetter();

    public MinHeightDpSetter() {
        super(2);
    }

    @Override
    public Object invoke(Object viewArg, Object valueArg) {
        View view = (View) viewArg;
        int value = ((Number) valueArg).intValue();
        Intrinsics.checkNotNullParameter(view, "b");
        view.setMinimumHeight(AppUtils.dpToPixels(value));
        return Unit.INSTANCE;
    }
}
