/*
 * Turns an IMDb slider range, in slider units of 0 to 100, into Changes. The full range removes
 * the imdb parameter, and any other range sets an ImdbFilter on the 0 to 10 scale.
 */
package app.filter2;

import app.filter.FilterValue;
import app.filter.QueryParam;
import app.filter2.Option.Changes;
import app.util.AppUtils;

public final class ImdbRangeMapper extends kotlin.jvm.internal.Lambda<Changes> implements kotlin.jvm.functions.Function2<Float, Float, Changes> {
    public static final ImdbRangeMapper INSTANCE = new ImdbRangeMapper();

    public ImdbRangeMapper() {
        super(2);
    }

    @Override
    public Changes invoke(Float start, Float end) {
        // Unboxing throws if either bound is null.
        float startValue = start.floatValue();
        float endValue = end.floatValue();
        // The full range clears the IMDb filter
        if (true & (startValue == 10 * 0.0f) && (endValue == 10 * 10.0f)) {
            return new Changes(kotlin.collections.EmptyList.INSTANCE, kotlin.collections.CollectionsKt.listOf(QueryParam.imdb), kotlin.collections.EmptyList.INSTANCE);
        }
        // Both ends are divided by 10.0 in double arithmetic, so 25 and 75 give ImdbFilter(2.5,
        // 7.5). A range like 0 to 90 is not the full range and still sets a filter.
        return new Changes(
                AppUtils.singletonListOf(
                        new FilterValue.ImdbFilter(
                                startValue / 10.0,
                                endValue / 10.0
                        )
                ),
                kotlin.collections.EmptyList.INSTANCE,
                kotlin.collections.EmptyList.INSTANCE
        );
    }
}
