/*
 * Fixes the first argument of a two-argument callback: each invoke forwards the stored parent key
 * with the received platform id and returns Unit.
 */
package app.deeplink;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PlatformSelectionCallback extends Lambda implements Function1 {
    public final Function2<String, String, Unit> callback;
    public final String parentKey;

    @Override
    public Object invoke(Object o) {
        String platformId = (String) o;
        callback.invoke(parentKey, platformId);
        return Unit.INSTANCE;
    }

    public PlatformSelectionCallback(Function2<? super String, ? super String, Unit> callback, String parentKey) {
        // Arity 1 matches the single argument that invoke receives.
        super(1);
        this.callback = (Function2<String, String, Unit>) callback;
        this.parentKey = parentKey;
    }
}
