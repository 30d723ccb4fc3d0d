package callbacks;

import android.view.View;

public final class ViewSpacingLambda extends de.h_2 implements ce.p_2 {
    public static final ViewSpacingLambda INSTANCE = new ViewSpacingLambda();

    @Override
    public Object g(Object viewArg, Object amountArg) {
        View view = (View) viewArg;
        int amount = ((Number) amountArg).intValue();
        spacing.ViewSpacing.update(view, null, null, amount, null, 11);
        return rd.n_2.a;
    }

    public ViewSpacingLambda() {
        super(2);
    }
}
