package app.tracking;

import app.event.UiEvent;

/** Sends a UiEvent to Mixpanel: app.util2.AppUtils.trackMixpanelEvent under the name its callers use. */
public final class EventDispatcher {
    private EventDispatcher() {
    }

    public static void dispatch(UiEvent event) {
        app.util2.AppUtils.trackMixpanelEvent(event);
    }
}
