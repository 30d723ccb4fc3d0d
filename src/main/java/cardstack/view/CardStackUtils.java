/*
 * Static helpers: two int-to-value lookups, a hash combiner and a null-checked string format.
 */
package cardstack.view;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class CardStackUtils {
    /**
     * Only 1, 2 and 3 map, to 100, 200 and 500; any other value reaches throw null, which throws
     * NullPointerException.
     */
    public static int toDuration(int i) {
        if (i == 1) {
            return 100;
        }
        if (i == 2) {
            return 200;
        }
        if (i == 3) {
            return 500;
        }
        throw null;
    }

    /**
     * Overflow wraps in int arithmetic; a hash of 7 with i = 3 and i2 = 31 gives 310.
     */
    public static int combineHash(String obj, int i, int i2) {
        return (obj.hashCode() + i) * i2;
    }

    public static int combineHash(Object obj, int i, int i2) {
        return (obj.hashCode() + i) * i2;
    }

    public static String format(Object[] args, int count, String format, String expression) {
        String result = String.format(format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(result, expression);
        return result;
    }

    public static String statusName(int i) {
        if (i == 1) {
            return "OK";
        }
        if (i == 2) {
            return "TRANSIENT_ERROR";
        }
        if (i == 3) {
            return "FATAL_ERROR";
        }
        if (i == 4) {
            return "INVALID_PAYLOAD";
        }
        // Unknown codes give the four-letter text "null", not a null reference.
        return "null";
    }
}
