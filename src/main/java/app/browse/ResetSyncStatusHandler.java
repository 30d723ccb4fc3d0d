/*
 * Shared one-argument callback that ignores its argument and pushes false into
 * ListingTracker.instance.onSourcesToSee each time it is invoked.
 */
package app.browse;

import app.browse.collection.ListingTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResetSyncStatusHandler extends Lambda implements Function1 {
    public static final ResetSyncStatusHandler instance = new ResetSyncStatusHandler();

    public ResetSyncStatusHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object var1) {
        ListingTracker.instance.onSourcesToSee.value.accept(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
