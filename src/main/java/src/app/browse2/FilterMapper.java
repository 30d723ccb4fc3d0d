package app.browse2;

import app.adholder.SeasonSelectorHolder;
import app.binding.Optional;
import app.casting.SearchAppNodes;
import app.compat.AppUtils;
import app.filter.FilterOption2;

import java.util.ArrayList;
import java.util.Map;

/**
 * mode picks the transform. value is the parameter that each mode returns, compares to, or
 * searches for.
 */
public final class FilterMapper implements oc.h_2 {

    public final int mode;
    public final int value;

    public FilterMapper(int value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override public final Object b(Object obj) {

        switch (this.mode) {
            case 0:
                Boolean isInWatchList = (Boolean) obj;
                pe.f_2.h(isInWatchList, "it");

                // Mode 0 ignores the boolean apart from its null check and always returns value.
                return value;
            case 1:

                final Integer selected = (Integer) obj;
                final int viewType = SeasonSelectorHolder.DEFAULT_VIEW_TYPE;


                pe.f_2.h(selected, "it");
                // Both sides are unboxed, so this compares numbers, not Integer identity.
                return (selected == value);
            case 2:
                Map newFilters = (Map)obj;
                pe.f_2.h(newFilters, "newFilters");

                FilterOption2 selection = (FilterOption2)newFilters.get("year");

                if (selection != null && selection instanceof FilterOption2.YearOption) {
                    FilterOption2.YearOption year = (FilterOption2.YearOption)selection;
                    int yearStart = year.yearStart;

                    // A range of 1900..value counts as no filter and gives an empty Optional. With
                    // value 2024, a range of 1900–2024 is empty, while 1950–2024 yields (1950.0,
                    // 2024.0).
                    if (yearStart != 1900 || year.yearEnd != value) {
                        return new Optional<>(new rd.g_2(Float.valueOf(yearStart), Float.valueOf(year.yearEnd)));
                    }
                }

                return new Optional<>(null);
            case 3:
                Object response = obj;
                int id = value;
                pe.f_2.h(response, "response");
                ArrayList<Integer> apps = new ArrayList<>();
                // Any other response type leaves apps empty, so the result is false.
                n3.c_2 body = response instanceof n3.c_2 ? (n3.c_2)response : null;

                if (body != null) {
                    AppUtils.runQuerySafely(body, "apps", new SearchAppNodes(apps));
                }

                return apps.contains(id);
            default:
                // Any mode other than 0–3 pairs the list with value.
                ArrayList list = (ArrayList) obj;
                pe.f_2.h(list, "it");
                return new rd.g_2<>(list, value);
        }
    }
}
