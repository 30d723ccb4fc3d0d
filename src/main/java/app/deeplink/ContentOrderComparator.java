/*
 * Sorts Title objects ascending by sort order; any element that is not a Title makes the cast
 * throw.
 */
package app.deeplink;

import app.content.Title;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ContentOrderComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return ComparisonsKt.compareValues(((Title) t).getSortOrder(), ((Title) t2).getSortOrder());
    }
}
