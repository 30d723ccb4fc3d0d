package app.events;

/**
 * Event helpers under the name the cast report actions use; the work is app.util.AppUtils'.
 */
public final class EventUtils {
    private EventUtils() {
    }

    /** Emits the relay's value again unchanged (see app.util.AppUtils.refreshListValue). */
    public static <T> void refreshListValue(com.jakewharton.rxrelay2.BehaviorRelay<T> relay) {
        app.util.AppUtils.refreshListValue(relay);
    }
}
