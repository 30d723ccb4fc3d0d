/*
 * Stateless no-argument callback, shared through INSTANCE, that logs an analytics entry with the
 * browseBanner entry source and returns Unit; SearchPartyBanner passes it to its banner config as
 * the action.
 */
package app.onboarding.share;

import app.analytics.tracking.AnalyticsTracker;
import app.deeplink.FullScreenPresenter;
import app.event.EntrySource;

import kotlin.Unit;

public final class BrowseBannerAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public static final BrowseBannerAction INSTANCE;

    public BrowseBannerAction() {
        super(0);
    }

    static {
        INSTANCE = new BrowseBannerAction();
    }

    @Override
    public Object invoke() {
        AnalyticsTracker.logEntry(FullScreenPresenter.Companion.INSTANCE, EntrySource.browseBanner, null, 2);
        return Unit.INSTANCE;
    }
}
