/*
 * Sets a view's right margin from a value given in dp: the value is converted to pixels with the
 * view's own display metrics and written into its margin layout params, and the function returns
 * Unit.
 */
package app.ui.actions;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The margin arrives in dp and goes into the right margin, the slot ClearEndMarginLambda resets.
 */
public final class SetEndMarginAction extends Lambda implements Function2 {
    public static final SetEndMarginAction INSTANCE = new SetEndMarginAction();

    public SetEndMarginAction() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        View view = (View) o;
        int value = ((Number) o1).intValue();
        Intrinsics.checkNotNullParameter(view, "b");
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Params without margins, or null params, are left unchanged. For example, 8 dp at density
        // 2.0 becomes 16 px; the int cast truncates any fraction.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).rightMargin = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, value, view.getResources().getDisplayMetrics());
        }
        return Unit.INSTANCE;
    }
}
