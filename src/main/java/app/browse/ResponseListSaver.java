/*
 * Stores a response in ListingTracker.sections.allTracked when the response is a List. Any other
 * response only sets that section's loading flag to false.
 */
package app.browse;

import app.browse.collection.ListingTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ResponseListSaver extends Lambda implements Function1 {
    public static final ResponseListSaver instance = new ResponseListSaver();
    public static final ResponseListSaver INSTANCE = instance;

    public ResponseListSaver() {
        super(1);
    }

    @Override
    public Object invoke(Object response) {
        Intrinsics.checkNotNullParameter(response, "response");
        boolean isList = response instanceof List;
        Unit handled = null;
        List list = null;
        if (isList) {
            list = (List) response;
        }

        if (list != null) {
            // The list is passed as a raw List, with no check on its element type.
            ListingTracker.sections.allTracked.update(list);
            handled = Unit.INSTANCE;
        }

        // handled stays null only when the response was not a List, and that case selects this
        // fallback.
        if (handled == null) {
            RGTrackingService repository = RGTrackingService.INSTANCE;
            ListingTracker.sections.allTracked.loading.accept(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
