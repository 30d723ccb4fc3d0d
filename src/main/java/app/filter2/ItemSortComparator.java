/*
 * Orders genres by name through ComparisonUtils.compareNullable; both arguments must be Genre
 * objects, or the casts throw.
 */
package app.filter2;

import app.catalog.Genre;
import app.util2.ComparisonUtils;

import java.util.Comparator;

public final class ItemSortComparator<T> implements Comparator {

    @Override
    public final int compare(Object object, Object object2) {
        Genre g1 = (Genre) object;
        Genre g2 = (Genre) object2;
        return ComparisonUtils.compareNullable(g1.name, g2.name);
    }
}
