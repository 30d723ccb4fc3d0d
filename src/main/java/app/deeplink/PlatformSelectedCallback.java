/*
 * Adapts a two-argument callback to one argument by fixing the first argument to a stored id; each
 * platform id passed in is forwarded as the second argument.
 */
package app.deeplink;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlatformSelectedCallback extends Lambda<Unit> implements Function1<String, Unit> {
    public final String id;
    public final Function2<String, String, Unit> onPlatformSelected;

    public PlatformSelectedCallback(Function2<? super String, ? super String, Unit> onPlatformSelected, String id) {
        super(1);
        this.onPlatformSelected = (Function2<String, String, Unit>) onPlatformSelected;
        this.id = id;
    }

    @Override
    public Unit invoke(String platformId) {
        // A null platform id fails here, before the wrapped callback is reached.
        Intrinsics.checkNotNullParameter(platformId, "platformId");
        this.onPlatformSelected.invoke(this.id, platformId);
        return Unit.INSTANCE;
    }
}
