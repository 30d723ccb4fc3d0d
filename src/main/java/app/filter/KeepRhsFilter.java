package app.filter;

import ce.p_2;
import de.h_2;
import pe.f_2;

/**
 * Two-argument merge function that ignores the left value and always returns the right one.
 */
public final class KeepRhsFilter extends h_2 implements p_2 {
    public static final KeepRhsFilter INSTANCE = new KeepRhsFilter();

    public KeepRhsFilter() {
        super(2);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        FilterOption2 lhs = (FilterOption2) obj;
        FilterOption2 rhs = (FilterOption2) obj2;
        f_2.h(lhs, "$noName_0");
        f_2.h(rhs, "rhs");
        return rhs;
    }
}
