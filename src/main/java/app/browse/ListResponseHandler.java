/*
 * Success callback that forwards a List response to ListingTracker.state.onSourcesToSee through
 * its c method. Any other response type is ignored.
 */
package app.browse;

import app.browse.collection.ListingTracker;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListResponseHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public static final ListResponseHandler INSTANCE = new ListResponseHandler();

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Object obj) {
        List list;
        Intrinsics.checkNotNullParameter(obj, "response");
        if (obj instanceof List) {
            list = (List) obj;
        } else {
            list = null;
        }
        if (list != null) {
            // The list is passed on exactly as received, and its elements are not checked.
            ListingTracker.state.onSourcesToSee.c(list);
        }
        return Unit.INSTANCE;
    }

    public ListResponseHandler() {
        super(1);
    }
}
