/*
 * Sets one margin of a view to zero through ViewUtils.setMargins. It uses the second slot, the one
 * SetMarginLambda fills with its int argument.
 */
package app.ui.actions;

import android.view.View;

import app.view.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ClearMarginLambda extends Lambda implements Function2 {
    public static final ClearMarginLambda INSTANCE = new ClearMarginLambda();

    public ClearMarginLambda() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        View view = (View) p1;
        ((Number) p2).intValue();
        Intrinsics.checkNotNullParameter(view, "b");
        // A fixed 0 replaces the caller's int, so this acts as the reset for SetMarginLambda's
        // margin.
        ViewUtils.setMargins(view, null, 0, null, null);
        return Unit.INSTANCE;
    }
}
