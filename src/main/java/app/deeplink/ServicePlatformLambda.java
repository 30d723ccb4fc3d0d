/*
 * Adapts a three-argument callback into a two-argument function by supplying a fixed cast device
 * as the first argument. Each invoke with a service and a platform calls the callback once and
 * returns Unit.
 */
package app.deeplink;

import cast.CastDevice;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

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
        // Arity 2 matches the two arguments that invoke takes.
        super(2);
        this.callback = (Function3<CastDevice, String, String, Unit>)function3;
        this.device = castDevice;
    }
}
