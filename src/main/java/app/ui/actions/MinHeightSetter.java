/*
 * Sets the view's minimum height to the stored value, used as given without dp conversion. The
 * second argument must be a non-null Number, and its value is ignored, so each instance always
 * applies one height.
 */
package app.ui.actions;

import android.view.View;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class MinHeightSetter extends Lambda implements Function2 {
    public final int minHeight;

    public MinHeightSetter(int minHeight) {
        super(2);
        this.minHeight = minHeight;
    }

    @Override
    public Object invoke(Object viewArg, Object valueArg) {
        View view = (View) viewArg;
        ((Number) valueArg).intValue();
        Intrinsics.checkNotNullParameter(view, "b");
        view.setMinimumHeight(this.minHeight);
        return Unit.INSTANCE;
    }
}
