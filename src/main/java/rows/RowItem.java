package rows;

import io.reactivex.Observable;

/**
 * One source of the Discover tab's rows: a stream whose latest values are combined with the other
 * sources' into the list that the rows are built from.
 */
public interface RowItem {
    Observable<? extends Object> getItem();
}
