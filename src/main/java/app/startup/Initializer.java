package app.startup;

import java.util.List;

import io.reactivex.Observable;
import rows.RowItem;

/**
 * A source of the Discover tab's rows (see HomepageRowClient.interceptors): its stream of the
 * values that the rows are built from.
 */
public interface Initializer extends RowItem {
    Observable<List<Object>> buildInitializers();

    @Override
    default Observable<List<Object>> getItem() {
        return buildInitializers();
    }
}
