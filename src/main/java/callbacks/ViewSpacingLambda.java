/*
 * A two-argument function object that casts its arguments to a View and a Number and passes the
 * int value to ViewUtils.setMargins in the third position, with null elsewhere.
 */
package callbacks;

import android.view.View;

public final class ViewSpacingLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ViewSpacingLambda INSTANCE = new ViewSpacingLambda();

    @Override
    public Object invoke(Object viewArg, Object amountArg) {
        View view = (View) viewArg;
        int amount = ((Number) amountArg).intValue();
        app.view.ViewUtils.setMargins(view, null, null, amount, null);
        return kotlin.Unit.INSTANCE;
    }

    public ViewSpacingLambda() {
        super(2);
    }
}
