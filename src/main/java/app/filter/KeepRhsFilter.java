/*
 * A two-argument function that checks both filter options are non-null and returns the second;
 * getVisibleFilters passes it into the filter-map merge.
 */
package app.filter;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class KeepRhsFilter extends Lambda implements Function2 {
    /**
     * Stateless, so one shared instance serves every call.
     */
    public static final KeepRhsFilter INSTANCE = new KeepRhsFilter();

    public KeepRhsFilter() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FilterOption2 lhs = (FilterOption2) obj;
        FilterOption2 rhs = (FilterOption2) obj2;
        // The first option is unused but still must be non-null, or this throws.
        Intrinsics.checkNotNullParameter(lhs, "$noName_0");
        Intrinsics.checkNotNullParameter(rhs, "rhs");
        return rhs;
    }
}
