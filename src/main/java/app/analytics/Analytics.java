package app.analytics;

import app.event.UiEvent;

/** Sends a UiEvent to Mixpanel: app.util2.AppUtils.trackMixpanelEvent under the name its callers use. */
public final class Analytics {
    private Analytics() {
    }

    public static void track(UiEvent event) {
        app.util2.AppUtils.trackMixpanelEvent(event);
    }
}
