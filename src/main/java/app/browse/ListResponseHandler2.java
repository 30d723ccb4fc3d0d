package app.browse;

import app.browse.collection.ListingTracker;

import java.util.List;

/**
 * A List response replaces the watch-next items. Any other response only passes FALSE to its
 * loading flag.
 */
public final class ListResponseHandler2 extends de.Lambda implements ce.Function1 {

    public static final ListResponseHandler2 INSTANCE = new ListResponseHandler2();

    public ListResponseHandler2() {
        super(1);
    }

    @Override
    public Object invoke(Object response) {
        pe.Intrinsics.h(response, "response");
        rd.Unit result = null;
        List list;
        if (response instanceof List) {
            list = (List) response;
        } else {
            list = null;
        }
        if (list != null) {
            ListingTracker.state.watchNext.setItems(list);
            result = rd.Unit.a;
        }
        if (result == null) {
            ListingTracker.state.watchNext.loading.e(Boolean.FALSE);
        }
        return rd.Unit.a;
    }
}
