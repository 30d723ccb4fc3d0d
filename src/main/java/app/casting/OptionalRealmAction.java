package app.casting;

import app.binding.Optional;
import io.realm.Realm;
import io.realm.RealmQuery;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stores the app a Roku reported as active (/query/active-app) on the RokuDevice2 with this
 * _pKey, creating the row when it is missing (as DevicePlatformConsumer does for the installed
 * apps). An empty key changes nothing.
 */
public final class OptionalRealmAction extends Lambda<Unit> implements Function1<Realm, Unit> {
    public final String $pKey;
    public final Optional<?> $activeApp;

    public OptionalRealmAction(String pKey, Optional<?> activeApp) {
        super(1);
        this.$pKey = pKey;
        this.$activeApp = activeApp;
    }

    @Override
    public Unit invoke(Realm realm) {
        String key = this.$pKey;
        if (key.length() == 0) {
            return Unit.INSTANCE;
        }
        RokuDevice2 device = new RealmQuery<>(realm, RokuDevice2.class).equalTo("_pKey", key).findFirst();
        if (device == null) {
            app.util.AppUtils.runInTransaction(realm, new InsertRecordAction(key, null, realm));
            device = new RealmQuery<>(realm, RokuDevice2.class).equalTo("_pKey", key).findFirst();
        }
        if (device != null) {
            Object value = this.$activeApp.value;
            device.setActiveApp(value == null ? null : value.toString());
        }
        return Unit.INSTANCE;
    }
}
