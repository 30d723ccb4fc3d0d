package tasks;

import app.cast.CastService;
import app.network.body.RequestDataType;
import cast.CastDevice;

/**
 * Asks a device on the local network whether it still answers, and emits true when it does and
 * false when it does not, then completes. kind 6 asks a DIAL receiver for the Reelgood app (as
 * RokuDevice.createLaunchRequest does); kind 7 asks a Roku for its ECP root.
 */
public class DeviceCallable implements io.reactivex.ObservableOnSubscribe<Boolean> {
    public final int kind;
    public final CastDevice device;

    public DeviceCallable(CastDevice device, int kind) {
        this.kind = kind;
        this.device = device;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter<Boolean> emitter) {
        String url = "http://" + this.device.getHost() + ':' + this.device.getPort();
        switch (this.kind) {
            case 6:
                url = url + "/apps/Reelgood";
                break;
            default:
                url = url + "/";
                break;
        }
        CastService.disposables.add(CastService.request(url, RequestDataType.RawPayload.INSTANCE).take(1L).subscribe(response -> {
            emitter.onNext(Boolean.TRUE);
            emitter.onComplete();
        }, error -> {
            emitter.onNext(Boolean.FALSE);
            emitter.onComplete();
        }));
    }
}
