package store;

import com.jakewharton.rxrelay2.BehaviorRelay;

import java.util.Map;

/**
 * The map-relay helper (a changed copy of the held map with value under key) under the name the
 * request-state handlers use.
 */
public final class StoreHelpers {
    private StoreHelpers() {
    }

    public static <K, V> void put(BehaviorRelay<Map<K, V>> relay, V value, K key) {
        app.util.AppUtils.putInMap(relay, value, key);
    }
}
