package app.rx;

import com.jakewharton.rxrelay2.BehaviorRelay;

import java.util.ArrayList;
import java.util.Map;

/**
 * The relay helpers of app.util.AppUtils (each sets a changed copy of the held map or list) under
 * the name the browse-row builders use.
 */
public final class SubjectUtils {
    private SubjectUtils() {
    }

    public static <K, V> void putInMap(BehaviorRelay<Map<K, V>> relay, V value, K key) {
        app.util.AppUtils.putInMap(relay, value, key);
    }

    public static <T> void appendToList(BehaviorRelay<ArrayList<T>> relay, T value) {
        app.util.AppUtils.appendToList(relay, value);
    }
}
