package app.util;

import io.realm.Realm;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Realm helpers.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /**
     * Runs block inside a write transaction on realm: inside the one already open, or in a new one
     * that is committed after block (and cancelled if block throws).
     */
    public static void runInTransaction(Realm realm, Function0<?> block) {
        if (realm.isInTransaction()) {
            block.invoke();
        } else {
            realm.executeTransaction(r -> block.invoke());
        }
    }

    /**
     * Puts value under key into a copy of the relay's map (a missing map starts empty) and emits
     * the copy.
     */
    public static <K, V> void putInMap(com.jakewharton.rxrelay2.BehaviorRelay<java.util.Map<K, V>> relay, V value, K key) {
        java.util.Map<K, V> current = relay.getValue();
        java.util.Map<K, V> map = current == null ? new java.util.LinkedHashMap<>() : new java.util.LinkedHashMap<>(current);
        map.put(key, value);
        relay.accept(map);
    }

    /**
     * Emits the relay's value again unchanged, so subscribers see a change made in place; a null
     * value is skipped.
     */
    public static <T> void refreshListValue(com.jakewharton.rxrelay2.BehaviorRelay<T> relay) {
        T current = relay.getValue();
        if (current != null) {
            relay.accept(current);
        }
    }

    /**
     * Runs block with realm and closes realm afterwards, also when block throws.
     */
    public static <T> T useRealm(Realm realm, Function1<? super Realm, ? extends T> block) {
        try {
            return block.invoke(realm);
        } finally {
            realm.close();
        }
    }
}
