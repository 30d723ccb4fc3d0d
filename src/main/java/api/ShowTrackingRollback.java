package api;

import app.browse.UpdateMediaState;
import app.catalog.UserListKind;
import app.view.ErrorLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import realmaccess.RealmProvider;

/**
 * Error callback of a show-tracking change: puts the stored show back in the state it had before
 * the change (wasTracking), as an UpdateMediaState write with retries. The throwable is only
 * null-checked. The show counterpart of app.browse.RetryMediaUpdate.
 */
public final class ShowTrackingRollback implements Function1<Throwable, Unit> {
    public final String rgId;
    public final UserListKind option;
    public final boolean wasTracking;

    public ShowTrackingRollback(String rgId, UserListKind option, boolean wasTracking) {
        this.rgId = rgId;
        this.option = option;
        this.wasTracking = wasTracking;
    }

    @Override
    public Unit invoke(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "it");
        ErrorLogger.writeWithRetries$default(RealmProvider.instance, null, new UpdateMediaState(this.rgId, this.option, this.wasTracking), 1);
        return Unit.INSTANCE;
    }
}
