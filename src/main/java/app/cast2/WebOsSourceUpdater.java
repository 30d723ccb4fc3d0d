/*
 * Function1 that ignores its argument and finds or creates the webos device for the held
 * SsdpResponse through DeviceStore. It writes that device's key into the sourceName reference,
 * where later code can read it.
 */
package app.cast2;

import app.casting.WebOsDevice;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Ref.ObjectRef;

import cast.CastChannel;
import cast.Platform;
import cast.SsdpResponse;

import kotlin.Unit;

import devices.upnp.DeviceStore;

public final class WebOsSourceUpdater extends kotlin.jvm.internal.Lambda implements Function1 {
    public final SsdpResponse realm;
    public final ObjectRef<String> sourceName;

    public WebOsSourceUpdater( final SsdpResponse realm, final ObjectRef<String> sourceName ) {
        super( 1 );
        this.realm = realm;
        this.sourceName = sourceName;
    }

    @Override
    public Object invoke( final Object obj ) {
        final CastChannel orCreateDevice = DeviceStore.findOrCreateDevice(this.realm, Platform.webos);
        // A null result, or a channel that is not a WebOsDevice, leaves sourceName with its
        // earlier value, which may be null.
        if (orCreateDevice != null) {
            WebOsDevice device;
            if (orCreateDevice instanceof WebOsDevice) {
                device = (WebOsDevice) orCreateDevice;
            }
            else {
                device = null;
            }
            if (device != null) {
                this.sourceName.element = device.getDeviceKey();
            }
        }
        return Unit.INSTANCE;
    }
}
