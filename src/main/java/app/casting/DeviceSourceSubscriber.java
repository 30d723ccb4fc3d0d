package app.casting;

import cast.DeviceKind;
import cast.Outcome;
import cast.RemoteRequest;

import app.network.body.RequestClient;
import app.network.body.RequestDataType;

import app.cast.CastService;

/**
 * kind 0 probes the device's root address. Any other kind asks the device for its installed apps.
 */
public final class DeviceSourceSubscriber implements jc.i_2 {
    public final int kind;
    public final WebOsDevice owner;

    public DeviceSourceSubscriber(WebOsDevice webOsDevice, int i) {
        this.kind = i;
        this.owner = webOsDevice;
    }

    @Override
    public final void d(jc.h_2 emitter) {
        switch (this.kind) {
            case 0:
                WebOsDevice webOsDevice = this.owner;
                CastService castService = CastService.INSTANCE;
                mc.b_2 subscribe = RequestClient.Companion.requestRaw(castService, "http://" + webOsDevice.getIpAddress() + ":" + webOsDevice.getPort(), null, null, RequestDataType.RawPayload.INSTANCE, null, 0,
                        null, null, null, 502, null).O(1L)
                        .K(new TokenRefreshConsumer(emitter, 1), new TokenRefreshCallback(emitter, 2), new EmitterCompleteRunnable(emitter, 1), qc.a_2.d);
                mc.a_2 disposables = CastService.disposables;
                disposables.a(subscribe);
                return;
            default:
                WebOsDevice webOsDevice2 = this.owner;
                // PairingRequired is only an extra emission. The installed-apps request is still
                // sent without a pairing key.
                if (webOsDevice2.getPairingKey() == null) {
                    emitter.b(new Outcome.PairingRequired<>(false, 1));
                }
                String deviceKey = webOsDevice2.getDeviceKey();
                webOsDevice2.getRemote().send(RemoteRequest.GetInstalledAppsRequest.INSTANCE, DeviceKind.device, new ObservableWrapper(emitter, deviceKey));
                return;
        }
    }
}
