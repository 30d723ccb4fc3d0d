/*
 * Error callback that, on any `Throwable`, hands an `UpdateMediaFlags` write to
 * `ErrorLogger.writeWithRetries$default`. The write carries this callback's key, list kind and two
 * flags. That write sets the `MovieItem`'s favorite and watched state according to the kind's
 * ordinal.
 */
package app.browse;

import app.catalog.UserListKind;
import realmaccess.RealmProvider;
import app.view.ErrorLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RetryMediaUpdate extends Lambda implements Function1 {
    public RetryMediaUpdate(String str, UserListKind userListKind, boolean favorite, boolean watched) {
        super(1);
        this.key = str;
        this.mediaAction = userListKind;
        this.favorite = favorite;
        this.watched = watched;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        // A fresh `UpdateMediaFlags` is built on each error, so every call submits its own write
        // with the same stored values.
        ErrorLogger.writeWithRetries$default(RealmProvider.instance, null, new UpdateMediaFlags(this.key, this.mediaAction, this.favorite, this.watched), 1);
        return Unit.INSTANCE;
    }

    public final String key;
    public final UserListKind mediaAction;
    public final boolean favorite;
    public final boolean watched;
}
