/*
 * A no-argument action that browses by the BestOfItem's key through the router, tagging the
 * navigation with a null first coordinate and the MediaRowHolder's adapter position as read when
 * invoked.
 */
package app.ui.holders;

import app.browse.collection.BestOfItem;
import deeplink.Router;
import deeplink.RouterActions;
import grid2.CellPosition;

public final class LoadListAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final BestOfItem item;
    public final MediaRowHolder host;

    public LoadListAction(BestOfItem item, MediaRowHolder host) {
        super(0);
        this.item = item;
        this.host = host;
    }

    @Override
    public Object invoke() {
        RouterActions.browseById(Router.INSTANCE, this.item.key, new CellPosition((Integer) null, this.host.getAdapterPosition()));
        return kotlin.Unit.INSTANCE;
    }
}
