/*
 * Wraps a one-argument device callback and its device into a zero-argument action, so the pair can
 * be handed to code that only runs Function0.
 */
package app.deeplink;

import cast.CastDevice;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ArgumentCallbackAction extends Lambda implements Function0 {
    public final Function1<CastDevice, Unit> $callback;
    public final CastDevice $castDevice;

    public ArgumentCallbackAction(Function1<? super CastDevice, Unit> callback, CastDevice castDevice) {
        super(0);
        // The cast is only widened for storage; invoke only ever passes the stored CastDevice.
        this.$callback = (Function1<CastDevice, Unit>) callback;
        this.$castDevice = castDevice;
    }

    @Override
    public Object invoke() {
        this.$callback.invoke(this.$castDevice);
        return Unit.INSTANCE;
    }
}
