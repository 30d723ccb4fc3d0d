/*
 * Orders Genre objects by name through AppUtils.compareNullable, so it only works on lists of
 * Genre.
 */
package app.filter2;

import app.catalog.Genre;
import app.util2.AppUtils;

import java.util.Comparator;

public final class SortKeyComparator<T> implements Comparator {
    @Override
    public final int compare(Object t1, Object t2) {
        return AppUtils.compareNullable(((Genre) t1).name, ((Genre) t2).name);
    }
}
