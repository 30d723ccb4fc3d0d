/*
 * Function5 action, of the shape ConstraintSetToggle runs, that caps the first view's width: the
 * integer argument goes through AppUtils.dpToPixels into that view's widthMax, and constrained
 * width is switched on.
 */
package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.binding.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;

public final class ConstraintBottomMarginSetter extends Lambda implements Function5 {
    public static final ConstraintBottomMarginSetter instance = new ConstraintBottomMarginSetter();

    public ConstraintBottomMarginSetter() {
        super(5);
    }

    @Override
    public Object invoke(Object set, Object b, Object v, Object c, Object value) {
        ConstraintSet constraintSet = (ConstraintSet)set;
        View base = (View)b;
        View target = (View)v;
        ConstraintLayout layout = (ConstraintLayout)c;
        int px = ((Number)value).intValue();
        // Needs an entry for base's id already in the set, as the layout clone in
        // ConstraintSetToggle provides.
        constraintSet.getConstraint(base.getId()).layout.widthMax = AppUtils.dpToPixels(px);
        constraintSet.constrainedWidth(base.getId(), true);

        return Unit.INSTANCE;
    }
}
