/*
 * Orders Region objects by displayName ascending, with a null name sorting first.
 */
package app.browse;

import app.catalog.Region;
import java.util.Comparator;

public final class ScoreComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object t10, Object t11) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((Region) t10).displayName, ((Region) t11).displayName);
    }
}
