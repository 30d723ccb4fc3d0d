package app.cast2;

import app.casting.WebOsDevice;

import ce.l_2;

import de.r_2;

import cast.CastChannel;
import cast.Platform;
import cast.SsdpResponse;

import rd.n_2;

import devices.upnp.UpnpDeviceMapper;

/**
 * Maps the SSDP response to a webOS device and stores its key in sourceName.v. The invoke argument
 * is ignored.
 */
public final class WebOsSourceUpdater extends de.h_2 implements l_2 {
    public final SsdpResponse realm;
    public final r_2<String> sourceName;

    public WebOsSourceUpdater( final SsdpResponse realm, final r_2<String> sourceName ) {
        super( 1 );
        this.realm = realm;
        this.sourceName = sourceName;
    }

    @Override
    public Object invoke( final Object obj ) {
        final CastChannel orCreateDevice = UpnpDeviceMapper.findOrCreateDevice(this.realm, Platform.webos);
        if (orCreateDevice != null) {
            WebOsDevice device;
            if (orCreateDevice instanceof WebOsDevice) {
                device = (WebOsDevice) orCreateDevice;
            }
            else {
                device = null;
            }
            // When no device is found or it is not a WebOsDevice, sourceName.v keeps its previous
            // value.
            if (device != null) {
                this.sourceName.v = device.getDeviceKey();
            }
        }
        return n_2.a;
    }
}
