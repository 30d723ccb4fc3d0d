package reporting;

import app.event.UiEvent;

/** app.util2.AppUtils's Mixpanel and relay helpers under the name their callers use. */
public final class Analytics {
    private Analytics() {
    }

    public static void trackMixpanelEvent(UiEvent event) {
        app.util2.AppUtils.trackMixpanelEvent(event);
    }

    public static <T> void refreshListValue(com.jakewharton.rxrelay2.BehaviorRelay<T> relay) {
        app.util2.AppUtils.refreshListValue(relay);
    }
}
