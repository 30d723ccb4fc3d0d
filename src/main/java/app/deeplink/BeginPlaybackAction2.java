/*
 * A shared, stateless zero-argument Kotlin function that, when invoked, asks CastService to start
 * device discovery tagged with the beginPlayback click region, then returns Unit.
 */
package app.deeplink;

import app.cast.CastService;
import app.event.ClickRegionSelector;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BeginPlaybackAction2 extends Lambda implements Function0 {

    public static final BeginPlaybackAction2 INSTANCE = new BeginPlaybackAction2();

    @Override
    public Object invoke() {
        ClickRegionSelector selector = ClickRegionSelector.beginPlayback;
        CastService.INSTANCE.startDiscovery(5, selector);
        return Unit.INSTANCE;
    }

    public BeginPlaybackAction2() {
        // Arity 0 matches Function0.
        super(0);
    }

}
