package text;

/**
 * StringConcat under the name the swipe requests use.
 */
public final class StringHelpers {
    private StringHelpers() {
    }

    public static String concat(String first, String second, String third) {
        return StringConcat.concat(first, second, third);
    }
}
