/*
 * Stateless callback that pushes a new list of collection cards into the adapter's items and then
 * redraws the whole list. The push comes first so that the redraw reads the new cards.
 */
package app.home2;

import java.util.ArrayList;

import app.filter.CollectionCardSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ItemsUpdateHandler extends Lambda<Unit> implements Function2<BrowseCollectionAdapter2, ArrayList<CollectionCardSource>, Unit> {

    public static final ItemsUpdateHandler INSTANCE = new ItemsUpdateHandler();

    public ItemsUpdateHandler() {
        super(2);
    }

    @Override
    public Unit invoke(BrowseCollectionAdapter2 adapter, ArrayList<CollectionCardSource> list) {
        adapter.items.accept(list);
        adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
