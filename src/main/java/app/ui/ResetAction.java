package app.ui;

import app.analytics.tracking.AnalyticsTracker;
import app.deeplink.RGRouter;
import app.deeplink.RGRouter2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetAction extends Lambda implements Function0 {
    public static final ResetAction INSTANCE = new ResetAction();

    @Override
    public Object invoke() {
        // The trailing 1 makes the first argument use its default. Tracking is reset before the
        // start screen opens.
        AnalyticsTracker.reset$default(AnalyticsTracker.INSTANCE, null, 1);
        RGRouter2.openStartScreen(RGRouter.INSTANCE);
        return Unit.INSTANCE;
    }

    public ResetAction() {
        super(0);
    }
}
