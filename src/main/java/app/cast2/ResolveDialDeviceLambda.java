/*
 * Resolves an SSDP response to a stored device for the DIAL platform and writes that device's id
 * into a shared ObjectRef, so that code holding the same ref can read it afterwards.
 */
package app.cast2;

import kotlin.jvm.functions.Function1;

import devices.upnp.DeviceStore;

import kotlin.jvm.internal.Ref.ObjectRef;

import app.casting.RokuDevice;

import cast.CastDevice;
import cast.Platform;
import cast.SsdpResponse;

import kotlin.Unit;

public final class ResolveDialDeviceLambda extends kotlin.jvm.internal.Lambda implements Function1 {
    public final SsdpResponse service;
    public final ObjectRef<String> deviceId;

    public ResolveDialDeviceLambda(SsdpResponse service, ObjectRef<String> deviceId) {
        super(1);
        this.service = service;
        this.deviceId = deviceId;
    }

    @Override
    public Object invoke(Object realm) {
        // The id is written only when DeviceStore finds a device and that device is a RokuDevice;
        // otherwise element keeps its previous value. The realm argument is not used.
        CastDevice product = DeviceStore.findDevice(this.service, Platform.dial);
        if (product != null) {
            ObjectRef<String> deviceId = this.deviceId;
            RokuDevice myPlatform = product instanceof RokuDevice ? (RokuDevice) product : null;
            if (myPlatform != null) {
                deviceId.element = myPlatform.getId();
            }
        }
        return Unit.INSTANCE;
    }
}
