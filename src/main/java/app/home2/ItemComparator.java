/*
 * Orders CollectionRow objects by rowIndex through AppUtils.compareNullable; any other argument
 * type fails with ClassCastException.
 */
package app.home2;

import app.browse.collection.CollectionRow;
import app.util2.AppUtils;

import java.util.Comparator;

public final class ItemComparator<T> implements Comparator {
    @Override
    public final int compare(Object rowA, Object rowB) {
        int result = AppUtils.compareNullable(((CollectionRow) rowA).rowIndex, ((CollectionRow) rowB).rowIndex);
        return result;
    }
}
