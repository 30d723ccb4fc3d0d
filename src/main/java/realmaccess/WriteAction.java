/*
 * Binds a Realm-taking block to one Realm as a no-argument function, so AppUtils.runInTransaction
 * can call it; invoke passes the stored Realm and returns Unit.
 */
package realmaccess;

import io.realm.Realm;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WriteAction extends Lambda implements Function0 {

    public final Function1<? super Realm, Unit> block;

    public final Realm realm;

    public WriteAction(Function1<? super Realm, Unit> function1, Realm realm) {
        super(0);
        this.block = function1;
        this.realm = realm;
    }

    public final Object invoke() {
        this.block.invoke(this.realm);
        return Unit.INSTANCE;
    }
}
