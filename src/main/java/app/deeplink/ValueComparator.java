/*
 * Orders Title objects by sort rank and leaves null handling to AppUtils.compareNullable. Any
 * other type fails the cast.
 */
package app.deeplink;

import java.util.Comparator;

import app.content.Title;
import app.util2.AppUtils;

public final class ValueComparator<T> implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        return AppUtils.compareNullable(((Title)a).getSortRank(), ((Title)b).getSortRank());
    }
}
