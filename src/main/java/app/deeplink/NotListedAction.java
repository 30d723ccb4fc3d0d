/*
 * Singleton zero-argument action that records the notListed click through Tracker, with
 * ListingPresenter as the tracking target.
 */
package app.deeplink;

import app.event.ClickGoRegionSelector;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import tracking.Tracker;

public final class NotListedAction extends Lambda implements Function0 {
    public static final NotListedAction INSTANCE = new NotListedAction();

    public NotListedAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        Tracker.track(RGRouter.ListingPresenter.INSTANCE, ClickGoRegionSelector.notListed);
        return Unit.INSTANCE;
    }
}
