/*
 * Decides whether a map of new filter values, keyed by string, touches any filter still of
 * interest, and returns a boolean for use in an RxJava chain. The constructor fixes a list and a
 * kind, and apply reads both on each call. Kinds 0 and 1 run the same test against the four core
 * filter keys. Any other kind hands the key check to AppUtils.filterSearchParams, using the list
 * as its options.
 */
package app.filter2;

import app.filter.FilterKey;
import app.util2.AppUtils;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class FilterAvailabilityMapper implements Function {
    /**
     * Selects the branch in apply: 0 and 1 give the core-key test, and every other value gives the
     * filterSearchParams test.
     */
    public final int kind;

    /**
     * For kinds 0 and 1 this holds the filter keys that are already unavailable; for other kinds
     * it holds the options passed to filterSearchParams. It must be non-null, because apply checks
     * it on each call.
     */
    public final List unavailable;

    public FilterAvailabilityMapper(List unavailable, int kind) {
        this.kind = kind;
        this.unavailable = unavailable;
    }

    @Override
    public final Object apply(Object obj) {
        int k = kind;
        switch(k) {
            case 0: {
                List unavailable = this.unavailable;
                Map newFilters = (Map) obj;
                Intrinsics.checkNotNullParameter(unavailable, "$currentlyUnAvailable");
                Intrinsics.checkNotNullParameter(newFilters, "newFilters");

                // Keys to ignore: the core filter keys (imdb, rg, year, contentKind)
                // plus the currently unavailable filter keys
                Collection coreKeys = kotlin.collections.CollectionsKt.listOf(new FilterKey[]{
                        FilterKey.imdb,
                        FilterKey.rg,
                        FilterKey.year,
                        FilterKey.contentKind
                });

                // The core keys still available are those not found in the unavailable list,
                // compared by equals against its elements.
                Iterable unavailableKeys = kotlin.collections.CollectionsKt.subtract(coreKeys, unavailable);

                // Each remaining key's string value is collected so it can be matched against the
                // map's string keys.
                Collection uAvailableKeys = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(unavailableKeys, 10));

                for (Object item : unavailableKeys) {
                    FilterKey requiredFilter = (FilterKey) item;
                    uAvailableKeys.add(requiredFilter.value);
                }

                // Keys of the new filters that are not ignored
                Collection keys = newFilters.keySet();

                // Holds the map keys that name a core filter that is still available.
                Collection unknown = kotlin.collections.CollectionsKt.intersect(keys, uAvailableKeys);

                // True when at least one key matched. For example, with rg unavailable, a map
                // keyed only by rg's value gives false, while also adding year's value gives true.
                return unknown.isEmpty() ^ true;
            }

            // Runs the same steps and gives the same result as kind 0.
            case 1: {
                List unavailable = this.unavailable;
                Map newFilters = (Map) obj;
                Intrinsics.checkNotNullParameter(unavailable, "$currentlyUnAvailable");
                Intrinsics.checkNotNullParameter(newFilters, "newFilters");

                // Keys to ignore: the core filter keys (imdb, rg, year, contentKind)
                // plus the currently unavailable filter keys
                Collection coreKeys = kotlin.collections.CollectionsKt.listOf(new FilterKey[]{
                        FilterKey.imdb,
                        FilterKey.rg,
                        FilterKey.year,
                        FilterKey.contentKind
                });

                Iterable unavailableKeys = kotlin.collections.CollectionsKt.subtract(coreKeys, unavailable);

                Collection uAvailableKeys = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(unavailableKeys, 10));

                for (Object item : unavailableKeys) {
                    FilterKey requiredFilter = (FilterKey) item;
                    uAvailableKeys.add(requiredFilter.value);
                }

                // Keys of the new filters that are not ignored
                Collection keys = newFilters.keySet();

                Collection unknown = kotlin.collections.CollectionsKt.intersect(keys, uAvailableKeys);

                return unknown.isEmpty() ^ true;
            }

            default: {
                List options = this.unavailable;
                Map it = (Map) obj;
                Intrinsics.checkNotNullParameter(options, "$options");
                Intrinsics.checkNotNullParameter(it, "it");

                // Whatever entries filterSearchParams keeps decide the result: any entry means
                // true and none means false.
                Map unknownKeys = AppUtils.filterSearchParams(it, options);

                // True when the filtered map is not empty
                boolean unknown = unknownKeys.isEmpty() ^ true;

                return unknown;
            }
        }
    }
}
