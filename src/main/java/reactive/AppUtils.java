package reactive;

import java.util.ArrayList;

/**
 * The list helper PagedCollection calls: empties the relay's list by emitting a new empty one.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static <T> void clearList(com.jakewharton.rxrelay2.BehaviorRelay<ArrayList<T>> relay) {
        relay.accept(new ArrayList<>());
    }
}
