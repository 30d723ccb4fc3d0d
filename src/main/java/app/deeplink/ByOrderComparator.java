/*
 * Orders kotlin Pairs by the priorityIndex of the source named by each pair's first element,
 * looked up in SourceRepository.sourcesByName.
 */
package app.deeplink;

import app.browse.SourceRepository;
import app.catalog.SourceSettings;
import app.util2.AppUtils;
import kotlin.Pair;

import java.util.Comparator;

public final class ByOrderComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        Pair pair = (Pair) obj;
        SourceRepository sourceRepository = SourceRepository.instance;
        SourceSettings settings = SourceRepository.sourcesByName.get(pair.getFirst());
        // An unknown source name gives a null index, so how missing priorities sort is decided
        // entirely by AppUtils.compareNullable.
        Integer num = settings == null ? null : settings.priorityIndex;
        Pair pair2 = (Pair) obj2;
        SourceSettings settings2 = SourceRepository.sourcesByName.get(pair2.getFirst());
        return AppUtils.compareNullable(num, settings2 != null ? settings2.priorityIndex : null);
    }
}
