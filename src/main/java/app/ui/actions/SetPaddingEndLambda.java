/*
 * Sets a view's right padding to a value fixed at construction. The view's other three paddings
 * are read back and passed through unchanged. The set and the other views are only null-checked.
 */
package app.ui.actions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class SetPaddingEndLambda extends Lambda implements Function5 {

    public final int padding;

    public SetPaddingEndLambda(int i) {
        super(5);
        this.padding = i;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) {
        ConstraintSet constraintSet = (ConstraintSet) p1;
        View view = (View) p2;
        View target = (View) p3;
        ConstraintLayout layout = (ConstraintLayout) p4;
        ((Number) p5).intValue();
        Intrinsics.checkNotNullParameter(constraintSet, "$this$null");
        Intrinsics.checkNotNullParameter(view, "b");
        Intrinsics.checkNotNullParameter(target, "v");
        Intrinsics.checkNotNullParameter(layout, "c");
        // setPadding takes left, top, right, bottom in pixels, so the third argument is the
        // physical right side even in right-to-left layouts.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), this.padding, view.getPaddingBottom());
        return Unit.INSTANCE;
    }
}
