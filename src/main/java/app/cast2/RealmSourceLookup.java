/*
 * Turns a device key into a stored WebOsDevice and hands it to the discovery listener of a
 * WebOsDiscoveryClient. invoke reads the key from the ObjectRef when it runs and looks it up by
 * _pKey in Realm. If no record exists, it creates one through CreateDeviceGroupAction in a
 * transaction and queries again. It then reports the result.
 */
package app.cast2;


import app.casting.CreateDeviceGroupAction;
import app.casting.WebOsDevice;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Ref.ObjectRef;

import cast.DiscoveryListener;

import io.realm.RealmQuery;
import io.realm.Realm;

import kotlin.Unit;

import realmaccess.RealmProvider;

public final class RealmSourceLookup extends kotlin.jvm.internal.Lambda implements Function0
{
    public final ObjectRef<String> key;
    public final WebOsDiscoveryClient updater;

    public RealmSourceLookup( final ObjectRef<String> key, final WebOsDiscoveryClient updater ) {
        super( 0 );
        this.key = key;
        this.updater = updater;
    }

    @Override
    public Object invoke() {
        final String key = this.key.element;
        if (key != null) {
            final WebOsDiscoveryClient updater = this.updater;
            WebOsDevice device = null;
            // A null or empty key skips Realm entirely and reports nothing.
            if (key.length() != 0) {
                final Realm realm = RealmProvider.instance.getRealm();
                device = realm.where(WebOsDevice.class).equalTo("_pKey", key).findFirst();
                if (device == null) {
                    // No stored device for this key yet: create it, then read it back
                    app.util.AppUtils.runInTransaction(realm, new CreateDeviceGroupAction(key, null, realm));
                    realm.checkIfValid();
                    final RealmQuery realmQuery = new RealmQuery<>(realm, WebOsDevice.class);
                    realmQuery.equalTo("_pKey", key);
                    // If the transaction stored nothing, device stays null and no listener is
                    // called.
                    device = (WebOsDevice) realmQuery.findFirst();
                }
            }
            if (device != null) {
                final DiscoveryListener listener = updater.discovery;
                // With no listener set, the found or created device is not reported anywhere.
                if (listener != null) {
                    listener.onDeviceFound(device);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
