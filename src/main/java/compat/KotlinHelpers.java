package compat;

import java.util.List;

/**
 * Kotlin collection calls as the Java holders make them.
 */
public final class KotlinHelpers {
    private KotlinHelpers() {
    }

    /** The values in their natural order, so the same set always comes out the same way. */
    public static <T extends Comparable<? super T>> List<T> sortedWithComparator(Iterable<? extends T> values) {
        return kotlin.collections.CollectionsKt.sorted(values);
    }
}
