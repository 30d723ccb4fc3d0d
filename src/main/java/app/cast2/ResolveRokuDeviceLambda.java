package app.cast2;

import ce.l_2;

import devices.upnp.DeviceStore;

import de.r_2;

import app.casting.RokuDevice;

import cast.CastDevice;
import cast.Platform;
import cast.SsdpResponse;

import rd.n_2;

/**
 * Writes into deviceId.v the id of the device DeviceStore matches to this response under
 * Platform.roku.
 */
public final class ResolveRokuDeviceLambda extends de.h_2 implements l_2 {
    public final SsdpResponse service;
    public final r_2<String> deviceId;

    public ResolveRokuDeviceLambda(SsdpResponse service, r_2<String> deviceId) {
        super(1);
        this.service = service;
        this.deviceId = deviceId;
    }

    @Override
    public Object invoke(Object realm) {
        CastDevice product = DeviceStore.findDevice(this.service, Platform.roku);
        if (product != null) {
            r_2<String> deviceId = this.deviceId;
            // A match that isn't a RokuDevice leaves deviceId.v unchanged.
            RokuDevice myPlatform = product instanceof RokuDevice ? (RokuDevice) product : null;
            if (myPlatform != null) {
                deviceId.v = myPlatform.getId();
            }
        }
        return n_2.a;
    }
}
