/*
 * Orders pairs whose first element is a source name by that source's priority index, looked up in
 * SourceRepository's name map.
 */
package app.deeplink;

import app.browse.SourceRepository;
import app.catalog.SourceSettings;
import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PlatformRankComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        Pair pair = (Pair) t;
        SourceRepository aVar = SourceRepository.instance;
        Map<String, SourceSettings> settings = SourceRepository.sourcesByName;
        Object first = pair.getFirst();
        SourceSettings n4 = (SourceSettings) ((LinkedHashMap) settings).get(first);
        // A name missing from the map, or settings without an index, yields null, and
        // compareValues ranks null before any index, so unknown sources sort first.
        Integer priorityIndex = n4 == null ? null : n4.priorityIndex;
        Pair pair2 = (Pair) t2;
        Map<String, SourceSettings> settings2 = SourceRepository.sourcesByName;
        Object first2 = pair2.getFirst();
        SourceSettings n42 = (SourceSettings) ((LinkedHashMap) settings2).get(first2);
        // Example: indexes 2 and 5 compare as negative, which keeps the first pair ahead.
        return ComparisonsKt.compareValues(priorityIndex, n42 != null ? n42.priorityIndex : null);
    }
}
