/*
 * Compares two genres by their name fields using ComparisonUtils.compareNullable; anything other
 * than a Genre makes the casts throw.
 */
package app.filter2;

import app.catalog.Genre;
import app.util2.ComparisonUtils;

import java.util.Comparator;

public final class ItemTitleComparator<T> implements Comparator {

    @Override
    public final int compare(Object object, Object object2) {
        Genre first = (Genre) object;
        Genre second = (Genre) object2;
        return ComparisonUtils.compareNullable(first.name, second.name);
    }
}
