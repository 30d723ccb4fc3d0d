package app.cast2;

import ce.l_2;

import devices.upnp.DeviceStore;

import de.r_2;

import app.casting.DevicePlatform;

import cast.CastDevice;
import cast.Platform;
import cast.SsdpResponse;

import rd.n_2;

/**
 * Writes into deviceId.v the id of the device DeviceStore matches to this response under
 * Platform.dial.
 */
public final class ResolveDialDeviceLambda extends de.h_2 implements l_2 {
    public final SsdpResponse service;
    public final r_2<String> deviceId;

    public ResolveDialDeviceLambda(SsdpResponse service, r_2<String> deviceId) {
        super(1);
        this.service = service;
        this.deviceId = deviceId;
    }

    @Override
    public Object invoke(Object realm) {
        CastDevice product = DeviceStore.findDevice(this.service, Platform.dial);
        if (product != null) {
            r_2<String> deviceId = this.deviceId;
            // A match that isn't a DevicePlatform leaves deviceId.v unchanged.
            DevicePlatform myPlatform = product instanceof DevicePlatform ? (DevicePlatform) product : null;
            if (myPlatform != null) {
                deviceId.v = myPlatform.getId();
            }
        }
        return n_2.a;
    }
}
