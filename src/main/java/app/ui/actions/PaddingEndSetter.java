/*
 * Function5 action, of the shape ConstraintSetToggle runs, that sets the first view's right
 * padding to AppUtils.dpToPixels of the integer argument, then passes the view through
 * ConstraintExtensionsKt.wrapView and fixWidth.
 */
package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.binding.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;

public final class PaddingEndSetter extends Lambda implements Function5 {
    public static final PaddingEndSetter instance = new PaddingEndSetter();

    public PaddingEndSetter() {
        super(5);
    }

    @Override
    public Object invoke(Object set, Object b, Object v, Object c, Object value) {
        ConstraintSet constraintSet = (ConstraintSet)set;
        View base = (View)b;
        View target = (View)v;
        ConstraintLayout layout = (ConstraintLayout)c;
        int px = ((Number)value).intValue();
        // setPadding takes left, top, right, bottom, so this sets the absolute right side even in
        // right-to-left layouts.
        base.setPadding(base.getPaddingLeft(), base.getPaddingTop(), AppUtils.dpToPixels(px), base.getPaddingBottom());
        ConstraintExtensionsKt.fixWidth(ConstraintExtensionsKt.wrapView(base), false, 1);

        return Unit.INSTANCE;
    }
}
