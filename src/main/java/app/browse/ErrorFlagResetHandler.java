/*
 * Shared error callback that ignores the Throwable and pushes false into ListingTracker's
 * onSourcesSeen relay. Observers of that relay therefore see false after a failed request.
 */
package app.browse;

import app.browse.collection.ListingTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorFlagResetHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final ErrorFlagResetHandler INSTANCE = new ErrorFlagResetHandler();

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Throwable th2) {
        Intrinsics.checkNotNullParameter(th2, "it");
        ListingTracker.state.sources.onSourcesSeen.accept(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public ErrorFlagResetHandler() {
        super(1);
    }
}
