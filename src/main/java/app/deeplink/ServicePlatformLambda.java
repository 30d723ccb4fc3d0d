package app.deeplink;

import cast.CastDevice;
import ce.Function2;
import ce.Function3;
import de.Lambda;
import pe.Intrinsics;
import rd.Unit;

/**
 * Fits a three-argument callback to a two-argument call by passing the captured device first.
 */
public final class ServicePlatformLambda extends Lambda implements Function2 {
    public final Function3<CastDevice, String, String, Unit> callback;
    public final CastDevice device;

    @Override
    public Object invoke(Object o, Object o1) {
        String service = (String)o;
        String platform = (String)o1;
        // A null service or platform throws before the callback runs.
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(platform, "platform");
        this.callback.invoke(this.device, service, platform);
        return Unit.INSTANCE;
    }

    public ServicePlatformLambda(Function3<? super CastDevice, ? super String, ? super String, Unit> function3, CastDevice castDevice) {
        super(2);
        this.callback = (Function3<CastDevice, String, String, Unit>)function3;
        this.device = castDevice;
    }
}
