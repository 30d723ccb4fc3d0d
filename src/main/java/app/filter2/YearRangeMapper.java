/*
 * Turns a release-year slider range into Changes. The span from 1900 to the year it was built with
 * removes the year parameter, and any other range sets a YearFilter with both ends cast to int.
 */
package app.filter2;

import app.filter.FilterValue;
import app.filter.QueryParam;
import app.filter2.Option.Changes;
import app.util.AppUtils;

public final class YearRangeMapper extends kotlin.jvm.internal.Lambda<Changes> implements kotlin.jvm.functions.Function2<Float, Float, Changes> {
    /**
     * FilterViewModel builds this with the same value it uses as the slider maximum, the calendar
     * year plus one, so the full-range test matches the slider's ends.
     */
    public final int $currentYear;

    public YearRangeMapper(int currentYear) {
        super(2);
        this.$currentYear = currentYear;
    }

    @Override
    public Changes invoke(Float start, Float end) {
        float startValue = start.floatValue();
        // Unboxing throws if either bound is null.
        float endValue = end.floatValue();
        // The full range clears the year filter
        if (true & (startValue == 1900.0f) && (endValue == ((float) this.$currentYear))) {
            return new Changes(kotlin.collections.EmptyList.INSTANCE, kotlin.collections.CollectionsKt.listOf(QueryParam.year), kotlin.collections.EmptyList.INSTANCE);
        }
        // The casts drop fractions, so 1950.0 and 1999.6 give YearFilter(1950, 1999).
        return new Changes(
                AppUtils.singletonListOf(
                        new FilterValue.YearFilter(
                                (int) startValue,
                                (int) endValue
                        )
                ),
                kotlin.collections.EmptyList.INSTANCE,
                kotlin.collections.EmptyList.INSTANCE
        );
    }
}
