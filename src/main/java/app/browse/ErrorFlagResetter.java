/*
 * Error handler that takes a Throwable, sets the loading flag of
 * ListingTracker.sections.allTracked to false, and does nothing else with the error.
 */
package app.browse;

import app.browse.collection.ListingTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorFlagResetter extends Lambda implements Function1 {
    /**
     * A single shared instance; INSTANCE refers to the same object under a second name.
     */
    public static final ErrorFlagResetter instance = new ErrorFlagResetter();
    public static final ErrorFlagResetter INSTANCE = instance;

    public ErrorFlagResetter() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        Intrinsics.checkNotNullParameter((Throwable) it, "it");
        ListingTracker.sections.allTracked.loading.accept(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
