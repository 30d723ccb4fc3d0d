package layout;

import android.view.View;

import app.ui.actions.Constrained;
import app.ui.actions.ConstraintExtensionsKt;
import app.ui.actions.Relation;
import app.ui.actions.ValueSupplier;

/**
 * The app.ui.actions constraint builders under the names the media play card and banner call them by:
 * wrapView/wrapLayout wrap a view placed in its parent, the other functions constrain it.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static <T extends View> Constrained<T> wrapView(T view) {
        return ConstraintExtensionsKt.wrapView(view);
    }

    public static <T extends View> Constrained<T> wrapLayout(T view) {
        return ConstraintExtensionsKt.wrapLayout(view);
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
    public static <T extends View> void fitContent(Constrained<T> constrained) {
        ConstraintExtensionsKt.fitContent(constrained);
    }

    /** The height as the content needs; mask bit 1 keeps active at its default (true). */
    public static ValueSupplier wrapHeight(Constrained constrained, boolean active, int mask) {
        return ConstraintExtensionsKt.wrapHeight(constrained, active, mask);
    }

    /** The width fixed to the content; mask bit 1 keeps active at its default (true). */
    public static ValueSupplier fixWidth(Constrained constrained, boolean active, int mask) {
        return ConstraintExtensionsKt.fixWidth(constrained, active, mask);
    }

    /** A fixed height in dp; mask bits 2 and 4 keep relation and active at their defaults. */
    public static ValueSupplier constrainHeight(Constrained constrained, int value, Relation relation, boolean active, int mask) {
        return ConstraintExtensionsKt.constrainHeight(constrained, value, relation, active, mask);
    }

    /** A fixed width in dp; mask bits 2 and 4 keep relation and active at their defaults. */
    public static ValueSupplier constrainWidth(Constrained constrained, int value, Relation relation, boolean active, int mask) {
        return ConstraintExtensionsKt.constrainWidth(constrained, value, relation, active, mask);
    }

    /** A ratio such as "2:1"; mask bit 2 keeps active at its default (true). */
    public static ValueSupplier setDimensionRatio(Constrained constrained, String value, boolean active, int mask) {
        return ConstraintExtensionsKt.setDimensionRatio(constrained, value, active, mask);
    }

    /** Margins in dp: top, bottom, start, end. */
    public static <T extends View> void setMargins(Constrained<T> constrained, Integer top, Integer bottom, Integer start, Integer end) {
        ConstraintExtensionsKt.setMargins(constrained, top, bottom, start, end);
    }

    /** Margins in dp; the mask bits (4 start, 8 end...) keep those at their defaults. */
    public static void setConstraintMargins(Constrained constrained, Integer top, Integer bottom, Integer start, Integer end, int mask) {
        ConstraintExtensionsKt.setMargins(constrained, top, bottom, start, end, mask);
    }

    public static <T extends View> void setWeight(Constrained<T> constrained, float weight) {
        ConstraintExtensionsKt.setWeight(constrained, weight);
    }
}
