/*
 * Checks the Changes that the filter controls produce: the three range mappers, one per sort
 * entry, and the reset supplier. A Changes holds three lists: values to set, query params to
 * remove, and a third that stays empty in every case here. The set and remove helpers build the
 * one-entry forms that the assertions compare against.
 */
package app.filter2;

import static org.junit.Assert.assertEquals;

import app.filter.FilterValue;
import app.filter.QueryParam;
import app.filter.SortOrder;
import app.filter.SortOrder2;
import app.filter2.Option.Changes;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class FilterChangesTest {

    private static Changes set(FilterValue value) {
        return new Changes(Collections.singletonList(value), Collections.emptyList(), Collections.emptyList());
    }

    private static Changes remove(QueryParam param) {
        return new Changes(Collections.emptyList(), Collections.singletonList(param), Collections.emptyList());
    }

    @Test
    public void slidersAtFullRangeClearTheirFilterAndOtherwiseSetIt() {
        // Each partial range keeps the lower bound, so only the upper one differs from full range.
        YearRangeMapper year = new YearRangeMapper(2026);
        // The mapper is built with 2026 as its top, so 1900 to 2026 counts as the full range and
        // removes the year param.
        assertEquals(remove(QueryParam.year), year.invoke(1900f, 2026f));
        // 1999.6 becomes 1999, so the upper bound is cut down to an int, not rounded.
        assertEquals(set(new FilterValue.YearFilter(1900, 1999)), year.invoke(1900f, 1999.6f));

        assertEquals(remove(QueryParam.imdb), ImdbRangeMapper.INSTANCE.invoke(0f, 100f));
        // The IMDb slider runs from 0 to 100 and is divided by ten, so 95 gives a 9.5 filter.
        assertEquals(set(new FilterValue.ImdbFilter(0.0, 9.5)), ImdbRangeMapper.INSTANCE.invoke(0f, 95f));

        assertEquals(remove(QueryParam.rg), RgRangeMapper.INSTANCE.invoke(0f, 100f));
        // The RG slider keeps its 0 to 100 scale, and 42.7 is cut to 42.
        assertEquals(set(new FilterValue.RgFilter(0, 42)), RgRangeMapper.INSTANCE.invoke(0f, 42.7f));
    }

    @Test
    public void eachSortEntrySetsTheSortOfTheSameName() {
        for (SortOrder2 entry : SortOrder2.values()) {
            // Entries are matched by name, so every SortOrder2 entry needs a SortOrder entry of
            // the same name, or Enum.valueOf throws.
            assertEquals(set(new FilterValue.SortFilter(SortOrder.valueOf(entry.name()))), new SortDefault(entry).invoke());
        }
    }

    @Test
    public void resetSetsPopularSortAndRemovesEveryOtherKey() {
        // With genres, sort and year active, the reset sets the popular sort and removes only
        // genres and year, leaving sort out of the removals.
        Changes reset = (Changes) new SortAndFilterSupplier(Arrays.asList(QueryParam.genres, QueryParam.sort, QueryParam.year)).invoke();
        assertEquals(new Changes(Collections.singletonList(new FilterValue.SortFilter(SortOrder.popular)),
                Arrays.asList(QueryParam.genres, QueryParam.year), Collections.emptyList()), reset);
    }
}
