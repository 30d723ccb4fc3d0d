package app.home2;

import java.util.ArrayList;

import app.filter.CollectionCardSource;
import core.VoidResult;
import functions.BinaryFunction;
import lambdas.LambdaBase;

/**
 * Stores the list before notifying, so the count and binds that follow the refresh read the new
 * list.
 */
public final class ItemsUpdateHandler extends LambdaBase implements BinaryFunction<BrowseCollectionAdapter, ArrayList<CollectionCardSource>, VoidResult> {

    public static final ItemsUpdateHandler INSTANCE = new ItemsUpdateHandler();

    public ItemsUpdateHandler() {
        super(2);
    }

    @Override
    public VoidResult invoke(BrowseCollectionAdapter adapter, ArrayList<CollectionCardSource> list) {
        adapter.items.accept(list);
        adapter.notifyDataSetChanged();
        return VoidResult.INSTANCE;
    }
}
