package app.tracking;

import app.event.UiEvent;

/** Sends a UiEvent to Mixpanel: app.util2.AppUtils.trackMixpanelEvent under the name its callers use. */
public final class EventTracking {
    private EventTracking() {
    }

    public static void trackMixpanelEvent(UiEvent event) {
        app.util2.AppUtils.trackMixpanelEvent(event);
    }
}
