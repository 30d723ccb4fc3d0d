package app.util;

import com.jakewharton.rxrelay2.Relay;

import java.util.ArrayList;

/**
 * Resets held state.
 */
public final class StateUtils {
    private StateUtils() {
    }

    /** Empties the list that the relay holds (app.binding.AppUtils.clearList). */
    public static <T> void reset(Relay<? super ArrayList<T>> relay) {
        app.binding.AppUtils.clearList(relay);
    }
}
