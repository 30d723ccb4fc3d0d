package layout;

import android.view.View;

import app.ui.actions.Constrained;
import app.ui.actions.ConstraintExtensionsKt;
import app.ui.actions.Relation;
import app.ui.actions.ValueSupplier;

/**
 * The app.ui.actions constraint builders (ConstraintExtensionsKt) under the names the media cards
 * call them by: params wraps a view placed in its parent, the other functions constrain it.
 */
public final class LayoutDsl {
    private LayoutDsl() {
    }

    public static <T extends View> Constrained<T> params(T view) {
        return ConstraintExtensionsKt.wrapView(view);
    }

    public static <T extends View> void matchParentSize(Constrained<T> constrained) {
        ConstraintExtensionsKt.matchParentSize(constrained);
    }

    public static <T extends View> void matchParentWidth(Constrained<T> constrained) {
        ConstraintExtensionsKt.matchParentWidth(constrained);
    }

    public static <T extends View> void matchParentHeight(Constrained<T> constrained) {
        ConstraintExtensionsKt.matchParentHeight(constrained);
    }

    /** Height and width as the content needs. */
    public static <T extends View> void wrapContent(Constrained<T> constrained) {
        ConstraintExtensionsKt.fitContent(constrained);
    }

    /** The height as the content needs; mask bit 1 keeps active at its default (true). */
    public static ValueSupplier wrapHeight(Constrained constrained, boolean active, int mask) {
        return ConstraintExtensionsKt.wrapHeight(constrained, active, mask);
    }

    /** A fixed height in dp; mask bits 2 and 4 keep relation and active at their defaults. */
    public static ValueSupplier constrainHeight(Constrained constrained, int value, Relation relation, boolean active, int mask) {
        return ConstraintExtensionsKt.constrainHeight(constrained, value, relation, active, mask);
    }

    /** A fixed width in dp; mask bits 2 and 4 keep relation and active at their defaults. */
    public static ValueSupplier constrainWidth(Constrained constrained, int value, Relation relation, boolean active, int mask) {
        return ConstraintExtensionsKt.constrainWidth(constrained, value, relation, active, mask);
    }

    /** Margins in dp: top, bottom, start, end. */
    public static <T extends View> void setMargins(Constrained<T> constrained, Integer top, Integer bottom, Integer start, Integer end) {
        ConstraintExtensionsKt.setMargins(constrained, top, bottom, start, end);
    }

    public static <T extends View> void setWeight(Constrained<T> constrained, float weight) {
        ConstraintExtensionsKt.setWeight(constrained, weight);
    }
}
