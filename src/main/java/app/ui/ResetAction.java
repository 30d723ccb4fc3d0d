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
        // The feedback screen opens; presentFeedback first tracks the rating prompt's
        // ClickLeaveFeedback.
        RGRouter2.presentFeedback(RGRouter.INSTANCE);
        return Unit.INSTANCE;
    }

    public ResetAction() {
        super(0);
    }
}
