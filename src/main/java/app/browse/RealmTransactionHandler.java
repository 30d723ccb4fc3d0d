/*
 * Function that ignores its Realm argument. It instead passes the provider's Realm, together with
 * ResetRealmFlags, to AppUtils.useRealm.
 */
package app.browse;

import app.util.AppUtils;

import io.realm.Realm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import realmaccess.RealmProvider;

public final class RealmTransactionHandler extends Lambda<Unit> implements Function1<Realm, Unit> {
  public static final RealmTransactionHandler INSTANCE = new RealmTransactionHandler();

  public RealmTransactionHandler() {
    super(1);
  }

  @Override
  public Unit invoke(Realm realm) {
    // The passed Realm is only null-checked; it is not the Realm that gets reset.
    Intrinsics.checkNotNullParameter(realm, "it");

    AppUtils.useRealm(RealmProvider.INSTANCE.getRealm(), ResetRealmFlags.INSTANCE);
    return Unit.INSTANCE;
  }
}
