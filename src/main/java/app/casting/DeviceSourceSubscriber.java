/*
 * An Observable source for a webOS device, with two modes chosen by kind. Kind 0 sends one raw
 * request to the device's IP and port; the response goes to TokenRefreshConsumer kind 1, errors
 * become false followed by completion through TokenRefreshCallback kind 2, and completion runs
 * EmitterCompleteRunnable kind 1. Any other kind asks the device's remote for its installed apps
 * and lets PlatformResponseHandler emit the reply.
 */
package app.casting;

import cast.DeviceKind;
import cast.Outcome;
import cast.RemoteRequest;

import app.network.body.RequestClient;
import app.network.body.RequestDataType;

import app.cast.CastService;

public final class DeviceSourceSubscriber implements io.reactivex.ObservableOnSubscribe {
    public final int kind;
    public final WebOsDevice owner;

    public DeviceSourceSubscriber(WebOsDevice webOsDevice, int i) {
        this.kind = i;
        this.owner = webOsDevice;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter emitter) {
        switch (this.kind) {
            case 0:
                WebOsDevice webOsDevice = this.owner;
                CastService castService = CastService.INSTANCE;
                // take(1) stops after the first response, so the request yields at most one value.
                // It is tracked in CastService.disposables, not on the device.
                io.reactivex.disposables.Disposable subscribe = RequestClient.Companion.requestRaw(castService, "http://" + webOsDevice.getIpAddress() + ":" + webOsDevice.getPort(), null, null, RequestDataType.RawPayload.INSTANCE, null, 0,
                        null, null, null, 502, null).take(1L)
                        .subscribe(new TokenRefreshConsumer(emitter, 1), new TokenRefreshCallback(emitter, 2), new EmitterCompleteRunnable(emitter, 1), io.reactivex.internal.functions.Functions.emptyConsumer());
                io.reactivex.disposables.CompositeDisposable disposables = CastService.disposables;
                disposables.add(subscribe);
                return;
            default:
                WebOsDevice webOsDevice2 = this.owner;
                // A missing pairing key emits PairingRequired first. The installed-apps request
                // below is still sent afterwards.
                if (webOsDevice2.getPairingKey() == null) {
                    emitter.onNext(new Outcome.PairingRequired<>(false, 1));
                }
                String deviceKey = webOsDevice2.getDeviceKey();
                // The device key is read here and handed to PlatformResponseHandler together with
                // the emitter that will carry the reply.
                webOsDevice2.getRemote().send(RemoteRequest.GetInstalledAppsRequest.INSTANCE, DeviceKind.device, new PlatformResponseHandler(emitter, deviceKey));
                return;
        }
    }
}
