package app.filter2;

import reactive.Observable;
import rd.Unit;

import java.util.List;

/**
 * Supplies the filter options, whether filtering is enabled, and an event stream.
 */
public interface FilterSource {
    Observable<List<Option>> getFilters();

    Observable<Boolean> isEnabled();

    gd.b_2<Unit> getEvents();
}
