/*
 * Sorts Episode objects ascending by episode number; EpisodeOpenTask uses it to order a season's
 * episodes before indexing them.
 */
package app.deeplink;

import app.content.Episode;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class SeasonOrderComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return ComparisonsKt.compareValues(((Episode) t).getNumber(), ((Episode) t2).getNumber());
    }
}
