/*
 * Turns a score slider range of 0 to 100 into Changes. The full range removes the rg parameter,
 * and any other range sets an RgFilter with both ends cast to int.
 */
package app.filter2;

import app.filter.FilterValue;
import app.filter.QueryParam;
import app.filter2.Option.Changes;
import app.util.AppUtils;

public final class RgRangeMapper extends kotlin.jvm.internal.Lambda<Changes> implements kotlin.jvm.functions.Function2<Float, Float, Changes> {
    public static final RgRangeMapper INSTANCE = new RgRangeMapper();

    public RgRangeMapper() {
        super(2);
    }

    @Override
    public Changes invoke(Float start, Float end) {
        // Unboxing throws if either bound is null.
        float startValue = start.floatValue();
        float endValue = end.floatValue();
        // The full range clears the score filter
        if (true & (startValue == 0.0f) && (endValue == 10 * 10.0f)) {
            return new Changes(kotlin.collections.EmptyList.INSTANCE, kotlin.collections.CollectionsKt.listOf(QueryParam.rg), kotlin.collections.EmptyList.INSTANCE);
        }
        // Values stay in slider units, unlike the IMDb mapper. 30.0 and 85.0 give RgFilter(30,
        // 85), and a fraction such as 85.7 is truncated to 85.
        return new Changes(
                AppUtils.singletonListOf(
                        new FilterValue.RgFilter(
                                (int) startValue,
                                (int) endValue
                        )
                ),
                kotlin.collections.EmptyList.INSTANCE,
                kotlin.collections.EmptyList.INSTANCE
        );
    }
}
