/*
 * Handles each new list for BrowseCollectionAdapter's feed subscription by storing it and
 * redrawing the grid.
 */
package app.home2;

import app.browse.collection.CollectionRow;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class SetItemsAction extends Lambda implements Function2 {

    public static final SetItemsAction instance = new SetItemsAction();

    @Override
    public final Object invoke(Object obj, Object it) {
        BrowseCollectionAdapter $this$subscribeWeak =(BrowseCollectionAdapter) obj;
        ArrayList<CollectionRow> rows = (ArrayList) it;
        Intrinsics.checkNotNullParameter($this$subscribeWeak, "$this$subscribeWeak");
        $this$subscribeWeak.items.accept(rows);
        // The relay is updated first because the full redraw calls getItemCount and
        // onBindViewHolder, and both read items.
        $this$subscribeWeak.notifyDataSetChanged();
        return Unit.INSTANCE;
    }

    public SetItemsAction() {
        super(2);
    }
}
