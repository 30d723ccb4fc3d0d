package tracking;

import android.view.View;

import impression.ContextDataType;
import impression.ImpressionContextProvider;
import impression.ImpressionEvent;
import impression.ImpressionTracker2;
import impression.ImpressionTrackerManager;
import impression.ImpressionTrackerSessionOptions;
import impression.JsonSerializable;

/**
 * Sends one impression event (a click) for a view through the default impression tracker: the
 * view's own impression session is looked up (or started) and the event goes to it.
 */
public final class ImpressionReporter {
    public static final ImpressionReporter INSTANCE = new ImpressionReporter();

    private ImpressionReporter() {
    }

    /** Does nothing while the impression tracker is not set up; a failed send is logged. */
    public final void track(View view, ImpressionEvent event, ContextDataType<? extends JsonSerializable> factory, ImpressionContextProvider provider) {
        ImpressionTracker2 tracker = ImpressionTrackerManager.Companion.getInstance().tracker;
        if (tracker == null) {
            return;
        }
        try {
            tracker.getImpression(view, factory, provider, new ImpressionTrackerSessionOptions()).trackEvent(event);
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }
}
