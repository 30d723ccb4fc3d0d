package app.deeplink;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * No-argument action of a play-on option: calls selection(platformId, rgId) with the two ids it was
 * built with.
 */
public final class SourcePlatformAction extends Lambda implements Function0 {
    public final String platformId;
    public final String rgId;
    public final Function2<String, String, Unit> selection;

    @Override
    public Object invoke() {
        selection.invoke(platformId, rgId);
        return Unit.INSTANCE;
    }

    public SourcePlatformAction(String platformId, String rgId, Function2<? super String, ? super String, Unit> selection) {
        super(0);
        this.platformId = platformId;
        this.rgId = rgId;
        this.selection = (Function2<String, String, Unit>) selection;
    }
}
