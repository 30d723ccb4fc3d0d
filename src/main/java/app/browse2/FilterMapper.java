/*
 * RxJava map function whose branch is picked by mode, and each branch uses the stored int
 * differently. Mode 0 ignores its Boolean input and emits value. Mode 1 tests an Integer against
 * value. Mode 2 turns a filter map's year entry into an optional float range. Mode 3 scans an XML
 * response for app ids and reports whether value is among them. Any other mode pairs a list with
 * value.
 */
package app.browse2;

import app.adholder.SeasonSelectorHolder;
import app.binding.Optional;
import app.casting.SearchAppNodes;
import app.compat.AppUtils;
import app.filter.FilterOption2;

import java.util.ArrayList;
import java.util.Map;

public final class FilterMapper implements io.reactivex.functions.Function {

    public final int mode;
    public final int value;

    public FilterMapper(int value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override public final Object apply(Object obj) {

        switch (this.mode) {
            case 0:
                Boolean isInWatchList = (Boolean) obj;
                // The Boolean is only null-checked; its truth value never affects the result.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(isInWatchList, "it");

                return value;
            case 1:

                final Integer selected = (Integer) obj;
                final int viewType = SeasonSelectorHolder.DEFAULT_VIEW_TYPE;


                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selected, "it");
                // Integer == int unboxes and compares numerically: selected 3 with value 3 gives
                // true.
                return (selected == value);
            case 2:
                Map newFilters = (Map)obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newFilters, "newFilters");

                FilterOption2 selection = (FilterOption2)newFilters.get("year");

                if (selection != null && selection instanceof FilterOption2.YearOption) {
                    FilterOption2.YearOption year = (FilterOption2.YearOption)selection;
                    int yearStart = year.yearStart;

                    // A pair is emitted only when the range differs from the default 1900..value;
                    // a 1900..value selection falls through to the empty Optional.
                    if (yearStart != 1900 || year.yearEnd != value) {
                        return new Optional<>(new kotlin.Pair(Float.valueOf(yearStart), Float.valueOf(year.yearEnd)));
                    }
                }

                return new Optional<>(null);
            case 3:
                Object response = obj;
                int id = value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
                ArrayList<Integer> apps = new ArrayList<>();
                // A response that is not a Konsumer leaves apps empty, so the result is false.
                com.gitlab.mvysny.konsumexml.Konsumer body = response instanceof com.gitlab.mvysny.konsumexml.Konsumer ? (com.gitlab.mvysny.konsumexml.Konsumer)response : null;

                if (body != null) {
                    AppUtils.runQuerySafely(body, "apps", new SearchAppNodes(apps));
                }

                return apps.contains(id);
            default:
                ArrayList list = (ArrayList) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "it");
                return new kotlin.Pair<>(list, value);
        }
    }
}
