/*
 * Handler that ignores whatever value it receives and pushes false into the loading state of
 * ListingTracker.empty, so subscribers to that state see loading end.
 */
package app.browse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.browse.collection.ListingTracker;

public final class SwipeErrorHandler extends Lambda implements Function1 {
    public static final SwipeErrorHandler instance = new SwipeErrorHandler();

    public SwipeErrorHandler() {
        super(1);
    }

    @Override
    public Object invoke(final Object it) {
        ListingTracker.empty.state.isLoading.accept(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
