package indexing;

import com.jakewharton.rxrelay2.BehaviorRelay;

import java.util.Map;

/**
 * Keeps values in a relay of a map by int index: storing publishes a copy of the map with the
 * index set to the value.
 */
public final class IndexedStorage {
    private IndexedStorage() {
    }

    public static <V> void store(BehaviorRelay<Map<Integer, V>> storage, V value, int index) {
        app.util2.AppUtils.putInMap(storage, value, index);
    }
}
