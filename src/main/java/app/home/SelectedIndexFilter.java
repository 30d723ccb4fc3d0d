/*
 * Passes a CurrentAndPrevious pair only when its current value is non-null and equals this index,
 * ignoring the previous value. With index 1, current 1 passes, while current 0 or null does not.
 */
package app.home;

import app.binding.CurrentAndPrevious;

public final class SelectedIndexFilter implements io.reactivex.functions.Predicate {

    public final int index;

    public SelectedIndexFilter(int index) {
        this.index = index;
    }

    @Override
    public final boolean test(Object value) {
        CurrentAndPrevious it = (CurrentAndPrevious) value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        Integer num = (Integer) it.current;
        return num != null && num.intValue() == this.index;
    }
}
