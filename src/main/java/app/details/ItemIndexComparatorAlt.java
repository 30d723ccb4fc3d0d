/*
 * Compares two Title objects by their nullable sort ranks via AppUtils.compareNullable, in the
 * same way as ItemIndexComparator. Anything else throws on the cast.
 */
package app.details;

import app.content.Title;
import app.util2.AppUtils;
import java.util.Comparator;

public final class ItemIndexComparatorAlt<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return AppUtils.compareNullable(((Title) a).getSortRank(), ((Title) b).getSortRank());
    }
}
