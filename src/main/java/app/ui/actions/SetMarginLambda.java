/*
 * Sets one margin of a view to the int passed as the second argument, through
 * ViewUtils.setMargins.
 */
package app.ui.actions;

import android.view.View;

import app.view.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class SetMarginLambda extends Lambda implements Function2 {
    public static final SetMarginLambda INSTANCE = new SetMarginLambda();

    public SetMarginLambda() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        View view = (View) p1;
        int intValue = ((Number) p2).intValue();
        Intrinsics.checkNotNullParameter(view, "b");
        // The int goes straight into the second slot unchanged, so any unit conversion has to
        // happen before the call.
        ViewUtils.setMargins(view, null, intValue, null, null);
        return Unit.INSTANCE;
    }
}
