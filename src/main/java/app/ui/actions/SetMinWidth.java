/*
 * Sets the view's minimum width to the stored value as given, with no dp conversion. The second
 * argument must be a non-null Number, though its value plays no part.
 */
package app.ui.actions;

import android.view.View;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class SetMinWidth extends Lambda implements Function2 {
    public final int minWidth;

    public SetMinWidth(int minWidth) {
        super(2);
        this.minWidth = minWidth;
    }

    @Override
    public Object invoke(Object viewArg, Object valueArg) {
        View view = (View) viewArg;
        ((Number) valueArg).intValue();
        Intrinsics.checkNotNullParameter(view, "b");
        view.setMinimumWidth(this.minWidth);
        return Unit.INSTANCE;
    }
}
