/*
 * Describes a titled list of selectable collections: rows come as an observable, titles are read
 * by position, and selection is queried per slug and toggled per position.
 */
package app.filter2;

import app.list.ListItem;
import io.reactivex.Observable;

import java.util.List;

public interface CollectionsView {
    String getTitle();

    Observable<List<ListItem>> getCollections();

    /** The name TitledListView reads the rows by. */
    default Observable<List<ListItem>> getItems() {
        return getCollections();
    }

    String getCollectionTitle(int position);

    Observable<Boolean> isCollectionSelected(String collection);

    void toggleSelection(int position);
}
