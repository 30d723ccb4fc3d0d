package maps;

import java.util.Map;

import kotlin.jvm.functions.Function2;

/** Map helpers for the impression context properties. */
public final class MapExtensions {
    private MapExtensions() {
    }

    /**
     * Puts every entry of other into target. A key that target already holds gets
     * remapping(old value, new value) instead of the new value.
     */
    public static <K, V> void merge(Map<K, V> target, Map<? extends K, ? extends V> other, Function2<? super V, ? super V, ? extends V> remapping) {
        for (Map.Entry<? extends K, ? extends V> entry : other.entrySet()) {
            K key = entry.getKey();
            V value = entry.getValue();
            if (target.containsKey(key)) {
                target.put(key, remapping.invoke(target.get(key), value));
            } else {
                target.put(key, value);
            }
        }
    }
}
