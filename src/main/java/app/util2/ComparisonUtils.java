package app.util2;

/**
 * Null-safe ordering as the genre comparators call it (the same as AppUtils.compareNullable): two
 * nulls are equal and null sorts before any value. It is the Kotlin library's compareValues.
 */
public final class ComparisonUtils {
    private ComparisonUtils() {
    }

    public static int compareNullable(Comparable first, Comparable second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(first, second);
    }
}
