package app.cast2;

import androidx.fragment.app.u0;

import de.r_2;

import app.casting.CreateDialDevice;
import app.casting.DevicePlatform;

import io.realm.RealmQuery;
import io.realm.f0_2;
import io.realm.r0_2;

import app.binding.DeviceErrorConsumer;

import java.util.concurrent.TimeUnit;

import realmaccess.RealmProvider;

import app.ui.DeviceConsumer;

import rd.n_2;

/**
 * Finds the DevicePlatform stored under key.v, creating it if absent. It then subscribes to the
 * device's describe() stream.
 */
public final class ConnectDeviceLambda extends de.h_2 implements ce.a_2 {
    public final r_2<String> key;
    public final DialDiscoveryClient client;

    public ConnectDeviceLambda(r_2<String> key, DialDiscoveryClient client) {
        super(0);
        this.key = key;
        this.client = client;
    }

    @Override
    public Object invoke() {
        final String key = this.key.v;
        // A null or empty key does nothing.
        if (key != null) {
            final DialDiscoveryClient client = this.client;
            if (!(key.length() == 0)) {
                f0_2 realm = RealmProvider.Companion.getRealm();
                DevicePlatform device = (DevicePlatform) (r0_2) u0.b(realm, realm, DevicePlatform.class, "_pKey", key);
                if (device == null) {
                    // Create the device record, then read it back
                    c0.b_2.Q(realm, new CreateDialDevice(key, null, realm));
                    // The record is read back by _pKey after creation, so device refers to the
                    // stored object.
                    realm.b();
                    RealmQuery query = new RealmQuery<>(realm, DevicePlatform.class);
                    query.a("_pKey", key);
                    device = (DevicePlatform) (r0_2) query.c();
                }
                if (device != null) {
                    // The subscription is kept in the client's container, alongside the
                    // description requests.
                    mc.b_2 disposable = device.describe().O(1L).S(5L, TimeUnit.SECONDS).E(lc.a_2.a()).K(new DeviceConsumer(key, client, 3), new DeviceErrorConsumer(key, client, 5), qc.a_2.c, qc.a_2.d);
                    mc.a_2 compositeDisposable = (mc.a_2) client.disposables.getValue();
                    compositeDisposable.a(disposable);
                }
            }
        }
        return n_2.a;
    }
}
