/*
 * Implements three Rx mapping steps chosen by mode, each using the stored int value. Mode 0
 * replaces any Boolean with value, mode 1 tests an Integer for equality with value, and any other
 * mode turns the year entry of a filter map into an optional float range.
 */
package app.ui;

import app.binding.Optional;
import app.browse2.PopupOptionsView;
import app.filter.FilterValue;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

import java.util.Map;

public final class YearFilterMapper implements Function {
    public final int mode;
    public final int value;

    /**
     * The first argument is the value and the second the mode, the reverse of the field order.
     */
    public YearFilterMapper(int i10, int i11) {
        this.mode = i11;
        this.value = i10;
    }

    @Override // oc.Function
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                int i10 = this.value;
                Boolean bool = (Boolean) obj;
                int i11 = SwipeFilterFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(bool, "it");
                return Integer.valueOf(i10);
            case 1:
                int i12 = this.value;
                Integer num = (Integer) obj;
                int i13 = PopupOptionsView.ZERO;
                Intrinsics.checkNotNullParameter(num, "it");
                return Boolean.valueOf(num.intValue() == i12);
            default:
                int i14 = this.value;
                Map map = (Map) obj;
                Intrinsics.checkNotNullParameter(map, "newFilters");
                Object obj2 = (FilterValue) map.get("year");
                // Only a year range other than the default (1900 to the current value) is reported.
                if (obj2 == null || !(obj2 instanceof FilterValue.YearFilter) || (((FilterValue.YearFilter) obj2).start == 1900 && ((FilterValue.YearFilter) obj2).end == i14)) {
                    obj2 = null;
                }
                FilterValue.YearFilter yearFilter = (FilterValue.YearFilter) obj2;
                if (yearFilter != null) {
                    // Example: a year filter from 1900 to value gives an empty Optional, while
                    // 1950 to value gives the pair (1950.0, value as a float); a missing or
                    // non-year entry also gives an empty Optional.
                    return new Optional(new Pair(Float.valueOf(yearFilter.start), Float.valueOf(yearFilter.end)));
                }
                return new Optional(null);
        }
    }
}
