/*
 * Resolves an SSDP response to a stored device for the roku platform and writes that device's id
 * into a shared ObjectRef, so that code holding the same ref can read it afterwards.
 */
package app.cast2;

import kotlin.jvm.functions.Function1;

import devices.upnp.DeviceStore;

import kotlin.jvm.internal.Ref.ObjectRef;

import app.casting.RokuDevice2;

import cast.CastDevice;
import cast.Platform;
import cast.SsdpResponse;

import kotlin.Unit;

public final class ResolveRokuDeviceLambda extends kotlin.jvm.internal.Lambda implements Function1 {
    public final SsdpResponse service;
    public final ObjectRef<String> deviceId;

    public ResolveRokuDeviceLambda(SsdpResponse service, ObjectRef<String> deviceId) {
        super(1);
        this.service = service;
        this.deviceId = deviceId;
    }

    @Override
    public Object invoke(Object realm) {
        // The id is written only when DeviceStore finds a device and that device is a RokuDevice2;
        // otherwise element keeps its previous value. The realm argument is not used.
        CastDevice product = DeviceStore.findDevice(this.service, Platform.roku);
        if (product != null) {
            ObjectRef<String> deviceId = this.deviceId;
            RokuDevice2 myPlatform = product instanceof RokuDevice2 ? (RokuDevice2) product : null;
            if (myPlatform != null) {
                deviceId.element = myPlatform.getId();
            }
        }
        return Unit.INSTANCE;
    }
}
