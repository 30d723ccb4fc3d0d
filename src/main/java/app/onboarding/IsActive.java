package app.onboarding;

import app.filter.FilterSource;
import app.filter.FilterValue;

import java.util.Map;

/**
 * The filter record's active options (its filterOptions, by filter key), as the filter view model
 * maps each change of its record.
 */
public final class IsActive implements io.reactivex.functions.Function<FilterSource<?, ?>, Map<String, FilterValue>> {
    public static final IsActive INSTANCE = new IsActive();

    @Override
    public Map<String, FilterValue> apply(FilterSource<?, ?> source) {
        return source.getFilterOptions();
    }
}
