/*
 * Error callback that ignores the Throwable and queues a RealmFlagUpdate as an asynchronous Realm
 * transaction. The update gets the id, list kind and seen flag fixed when the handler was built,
 * so it reflects the state at request time.
 */
package app.browse;

import app.catalog.UserListKind;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import realmaccess.RealmProvider;
import transactions.RealmTransactions;

public final class TokenRefreshErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final String val$id;
    public final UserListKind val$state;
    public final boolean val$seen;

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Throwable th2) {
        Intrinsics.checkNotNullParameter(th2, "it");
        RealmTransactions.transactAsync(RealmProvider.instance, null, new RealmFlagUpdate(this.val$id, this.val$state, this.val$seen), 1);
        return Unit.INSTANCE;
    }

    public TokenRefreshErrorHandler(String str, UserListKind userListKind, boolean z) {
        super(1);
        this.val$id = str;
        this.val$state = userListKind;
        this.val$seen = z;
    }
}
