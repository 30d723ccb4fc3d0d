/*
 * Maps the type codes 1 and 2 to fixed key strings and event type names, and supplies two small
 * helpers: a relay seeded with an empty list and a three-way string join.
 */
package app.deeplink;

import app.model.OneTimePrompt;
import java.util.ArrayList;
import kotlin.NoWhenBranchMatchedException;
import com.jakewharton.rxrelay2.BehaviorRelay;

public final class AppEventKeys {
    public static final String eventPredictionKey(int type) {
        // 0 stands for a missing type
        if (type == 0) {
            // throw null raises a NullPointerException.
            throw null;
        }
        // Shifts the code to a zero-based index, so type 1 picks "integrity_detect" and type 2
        // picks "app_event_pred"; any other code throws NoWhenBranchMatchedException.
        int index = type - 1;
        String key;
        if (index != 0) {
            if (index != 1) {
                throw new NoWhenBranchMatchedException();
            }
            key = "app_event_pred";
        } else {
            key = "integrity_detect";
        }
        return key;
    }

    /**
     * Uses the same code mapping as eventPredictionKey: 1 gives MTML_INTEGRITY_DETECT and 2 gives
     * MTML_APP_EVENT_PRED.
     */
    public static final String mtmlEventKey(int type) {
        // 0 stands for a missing type
        if (type == 0) {
            throw null;
        }
        int index = type - 1;
        String key;
        if (index != 0) {
            if (index != 1) {
                throw new NoWhenBranchMatchedException();
            }
            key = "MTML_APP_EVENT_PRED";
        } else {
            key = "MTML_INTEGRITY_DETECT";
        }
        return key;
    }

    /**
     * Only 1 and 2 are accepted; 0, 3 or any other value throws NullPointerException, not
     * NoWhenBranchMatchedException.
     */
    public static String eventTypeName(int type) {
        if (type == 1) {
            return "MOBILE_APP_INSTALL";
        }
        if (type != 2) {
            throw null;
        }
        return "CUSTOM_APP_EVENTS";
    }

    /**
     * Each call builds a new relay around its own new list, so relays made here share no state,
     * and a new subscriber receives the empty list at once.
     */
    public static <T> BehaviorRelay<ArrayList<T>> emptyEventList() {
        return BehaviorRelay.createDefault(new ArrayList<>());
    }

    /**
     * Plain concatenation, so a null argument appears as the text "null".
     */
    public static String concatKeys(String first, String second, String third) {
        return first + second + third;
    }
}
