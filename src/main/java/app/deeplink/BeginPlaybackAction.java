/*
 * Singleton zero-argument action that asks CastService to start device discovery, tagged with the
 * beginPlayback selector.
 */
package app.deeplink;

import app.cast.CastService;
import app.event.ClickRegionSelector;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BeginPlaybackAction extends Lambda implements Function0 {
    public static final BeginPlaybackAction INSTANCE = new BeginPlaybackAction();

    public BeginPlaybackAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        ClickRegionSelector beginPlayback = ClickRegionSelector.beginPlayback;
        // The 5 and the selector are passed through to startDiscovery unchanged.
        CastService.INSTANCE.startDiscovery(5, beginPlayback);
        return Unit.INSTANCE;
    }
}
