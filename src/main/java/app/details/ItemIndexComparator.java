/*
 * Orders Title objects by sort rank, comparing through AppUtils.compareNullable so that a rank may
 * be null. An input that is not a Title throws ClassCastException.
 */
package app.details;

import app.content.Title;
import app.util2.AppUtils;
import java.util.Comparator;

public final class ItemIndexComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return AppUtils.compareNullable(((Title) a).getSortRank(), ((Title) b).getSortRank());
    }
}
