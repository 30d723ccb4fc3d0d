package app.util;

import android.util.TypedValue;

/**
 * A per-thread scratch TypedValue for resource lookups (as ResourcesCompat keeps one).
 */
public final class ResourceCache {
    public static final ThreadLocal<TypedValue> typedValues = new ThreadLocal<>();
    public static final ThreadLocal<TypedValue> TYPED_VALUE_CACHE = typedValues;

    private ResourceCache() {
    }
}
