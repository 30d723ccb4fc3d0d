package app.deeplink;

/**
 * String concatenation of two or three parts (text.StringConcat's).
 */
public final class Strings {
    private Strings() {
    }

    public static String concat(String first, String second) {
        return text.StringConcat.concat(first, second);
    }

    public static String concat(String first, String second, String third) {
        return text.StringConcat.concat(first, second, third);
    }
}
