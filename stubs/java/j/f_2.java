// Stand-in: the string-concatenation helper that R8 outlined (j.f_2), for the merged library code in app/binding/Dispatcher.
package j;

public final class f_2 {
    private f_2() {
    }

    /** The two strings joined, first then second. */
    public static String a(String first, String second) {
        return first + second;
    }
}
