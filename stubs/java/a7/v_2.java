// Stand-in: Firebase components' OptionalProvider (a7.v_2), for the merged library code in app/binding/Dispatcher.
package a7;

/**
 * The no-op DeferredHandler of OptionalProvider reads c as it runs (R8 left the read, which loads
 * this class); nothing else reads it.
 */
public final class v_2 {
    public static int c;

    private v_2() {
    }
}
