/*
 * Singleton zero-argument action that records the howToConnect click through Tracker, with
 * ListingPresenter as the tracking target.
 */
package app.deeplink;

import app.event.ClickGoRegionSelector;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import tracking.Tracker;

public final class HowToConnectAction extends Lambda implements Function0 {
    public static final HowToConnectAction INSTANCE = new HowToConnectAction();

    public HowToConnectAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        Tracker.track(RGRouter.ListingPresenter.INSTANCE, ClickGoRegionSelector.howToConnect);
        return Unit.INSTANCE;
    }
}
