/*
 * Orders Genre elements by name through AppUtils.compareNullable; an element of any other type
 * makes the cast throw.
 */
package app.filter2;

import app.catalog.Genre;
import app.util2.AppUtils;

import java.util.Comparator;

public final class ItemWeightComparatorC<T> implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        Genre a1 = (Genre) a;
        Genre b1 = (Genre) b;
        return AppUtils.compareNullable(a1.name, b1.name);
    }
}
