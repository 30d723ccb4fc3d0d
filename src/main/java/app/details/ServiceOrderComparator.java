/*
 * Orders pairs by the priority index of the service named by each pair's first element, looked up
 * in SourceRepository.sourcesByName. A name missing from the map gives a null index, which
 * AppUtils.compareNullable handles. The map is cast to LinkedHashMap, so any other map type
 * throws.
 */
package app.details;

import app.browse.SourceRepository;
import app.catalog.SourceSettings;
import app.util2.AppUtils;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Pair;

public final class ServiceOrderComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        Pair first = (Pair) a;
        Map<String, SourceSettings> sources = SourceRepository.sourcesByName;
        SourceSettings firstSource = (SourceSettings) ((LinkedHashMap) sources).get(first.getFirst());
        Integer priorityIndex = firstSource == null ? null : firstSource.priorityIndex;
        Pair second = (Pair) b;
        Map<String, SourceSettings> sources2 = SourceRepository.sourcesByName;
        SourceSettings secondSource = (SourceSettings) ((LinkedHashMap) sources2).get(second.getFirst());
        // Both lookups read the shared map at the time of comparison, so changing the map during a
        // sort can give an inconsistent order.
        return AppUtils.compareNullable(priorityIndex, secondSource != null ? secondSource.priorityIndex : null);
    }
}
