/*
 * Runs once a DIAL device key is known. It loads the stored RokuDevice record for that key,
 * creating it first if needed. It then asks the device to describe itself and passes the first
 * reply, an error or a timeout to consumers bound to the key and the DialDiscoveryClient. The
 * subscription is added to the client's disposables, so the client's stop() cancels it.
 */
package app.cast2;


import kotlin.jvm.internal.Ref.ObjectRef;

import app.casting.NewSettingsCreator;
import app.casting.RokuDevice;

import io.realm.RealmQuery;
import io.realm.Realm;
import io.realm.RealmModel;

import app.binding.DeviceErrorConsumer;

import java.util.concurrent.TimeUnit;

import realmaccess.RealmProvider;

import app.ui.DeviceConsumer;

import kotlin.Unit;

public final class ConnectDeviceLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * The key is read when invoke runs, not at construction, so a value written into the ref after
     * this lambda is created is still seen.
     */
    public final ObjectRef<String> key;
    public final DialDiscoveryClient client;

    public ConnectDeviceLambda(ObjectRef<String> key, DialDiscoveryClient client) {
        super(0);
        this.key = key;
        this.client = client;
    }

    @Override
    public Object invoke() {
        final String key = this.key.element;
        if (key != null) {
            final DialDiscoveryClient client = this.client;
            // A null or empty key ends the call with no database or network work.
            if (!(key.length() == 0)) {
                Realm realm = RealmProvider.Companion.getRealm();
                RokuDevice device = realm.where(RokuDevice.class).equalTo("_pKey", key).findFirst();
                // A missing record is created inside a transaction and then queried again by
                // _pKey. If it is still absent, device stays null and nothing is subscribed.
                if (device == null) {
                    // Create the device record, then read it back
                    app.util.AppUtils.runInTransaction(realm, new NewSettingsCreator(key, null, realm));
                    realm.checkIfValid();
                    RealmQuery query = new RealmQuery<>(realm, RokuDevice.class);
                    query.equalTo("_pKey", key);
                    device = (RokuDevice) (RealmModel) query.findFirst();
                }
                if (device != null) {
                    // Only the first description is used, and an error is delivered if none
                    // arrives within 5 seconds; both outcomes are handled on the main thread.
                    io.reactivex.disposables.Disposable disposable = device.describe().take(1L).timeout(5L, TimeUnit.SECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new DeviceConsumer(key, client, 3), new DeviceErrorConsumer(key, client, 5), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
                    io.reactivex.disposables.CompositeDisposable compositeDisposable = (io.reactivex.disposables.CompositeDisposable) client.disposables.getValue();
                    compositeDisposable.add(disposable);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
