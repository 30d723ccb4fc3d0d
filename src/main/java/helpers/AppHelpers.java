package helpers;

import app.event.UiEvent;

import com.jakewharton.rxrelay2.BehaviorRelay;

import java.util.ArrayList;

/**
 * app.util2.AppUtils's relay and Mixpanel helpers under the name the binding consumers import.
 */
public final class AppHelpers {
    private AppHelpers() {
    }

    /** Emits a copy of the relay's list without the item at index (a negative index is ignored). */
    public static <T> void removeFromList(BehaviorRelay<ArrayList<T>> relay, int index) {
        app.util2.AppUtils.removeFromList(relay, index);
    }

    /** Sends the event to Mixpanel (app.util2.AppUtils.trackMixpanelEvent). */
    public static void trackEvent(UiEvent event) {
        app.util2.AppUtils.trackMixpanelEvent(event);
    }
}
