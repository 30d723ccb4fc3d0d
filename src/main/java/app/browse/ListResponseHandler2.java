/*
 * Response callback for the watch-next list in ListingTracker.state: a List response goes to
 * setItems, and anything else sets watchNext's loading flag to FALSE.
 */
package app.browse;

import app.browse.collection.ListingTracker;

import java.util.List;

public final class ListResponseHandler2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final ListResponseHandler2 INSTANCE = new ListResponseHandler2();

    public ListResponseHandler2() {
        super(1);
    }

    @Override
    public Object invoke(Object response) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
        kotlin.Unit result = null;
        List list;
        if (response instanceof List) {
            list = (List) response;
        } else {
            list = null;
        }
        if (list != null) {
            ListingTracker.state.watchNext.setItems(list);
            result = kotlin.Unit.INSTANCE;
        }
        // On a List response the loading flag is not touched here.
        if (result == null) {
            ListingTracker.state.watchNext.loading.accept(Boolean.FALSE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
