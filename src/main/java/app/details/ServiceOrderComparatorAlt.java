/*
 * Compares two pairs by looking up each first element in SourceRepository.sourcesByName and
 * comparing the services' nullable priority indexes with AppUtils.compareNullable. An unknown name
 * yields null rather than failing, and a non-Pair input throws ClassCastException.
 */
package app.details;

import app.browse.SourceRepository;
import app.catalog.SourceSettings;
import app.util2.AppUtils;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Pair;

public final class ServiceOrderComparatorAlt<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        Pair first = (Pair) a;
        Map<String, SourceSettings> sources = SourceRepository.sourcesByName;
        SourceSettings firstSource = (SourceSettings) ((LinkedHashMap) sources).get(first.getFirst());
        Integer priorityIndex = firstSource == null ? null : firstSource.priorityIndex;
        Pair second = (Pair) b;
        Map<String, SourceSettings> sources2 = SourceRepository.sourcesByName;
        SourceSettings secondSource = (SourceSettings) ((LinkedHashMap) sources2).get(second.getFirst());
        // Reading the map on every comparison means the order follows the map's contents at the
        // time of the sort.
        return AppUtils.compareNullable(priorityIndex, secondSource != null ? secondSource.priorityIndex : null);
    }
}
