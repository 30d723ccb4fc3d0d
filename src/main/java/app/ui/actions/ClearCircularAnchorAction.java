package app.ui.actions;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ClearCircularAnchorAction extends Lambda implements Function5 {
    public static final ClearCircularAnchorAction INSTANCE = new ClearCircularAnchorAction();

    public ClearCircularAnchorAction() {
        super(5);
    }

    @Override
    public Object invoke(Object setArg, Object bArg, Object vArg, Object layoutArg, Object valueArg) {
        androidx.constraintlayout.widget.ConstraintSet constraints = (androidx.constraintlayout.widget.ConstraintSet) setArg;
        View b = (View) bArg;
        View v = (View) vArg;
        ConstraintLayout c = (ConstraintLayout) layoutArg;
        ((Number) valueArg).intValue();
        Intrinsics.checkNotNullParameter(constraints, "$this$null");
        Intrinsics.checkNotNullParameter(b, "b");
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(c, "c");
        // This reads b's own live params rather than the constraint set, so G is cleared at once.
        // Views whose params are null or not ConstraintLayout.a_2 are left unchanged.
        ViewGroup.LayoutParams layoutParams = b.getLayoutParams();
        ConstraintLayout.a_2 params = null;
        if (layoutParams instanceof ConstraintLayout.a_2) {
            params = (ConstraintLayout.a_2) layoutParams;
        }
        if (params != null) {
            params.G = null;
        }
        return Unit.INSTANCE;
    }
}
