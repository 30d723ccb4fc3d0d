package app.tracking;

import app.event.UiEvent;

/** Sends a UiEvent to Mixpanel: app.util2.AppUtils.trackMixpanelEvent under the name its callers use. */
public final class EventTracker {
    private EventTracker() {
    }

    public static void track(UiEvent event) {
        app.util2.AppUtils.trackMixpanelEvent(event);
    }

    /** Search Party entered from source, joining sessionId when given: AnalyticsTracker.logEntry. */
    public static void track(app.deeplink.RGRouter.FullScreenPresenter presenter, app.event.EntrySource source, String sessionId) {
        app.analytics.tracking.AnalyticsTracker.logEntry(presenter, source, sessionId, 0);
    }
}
