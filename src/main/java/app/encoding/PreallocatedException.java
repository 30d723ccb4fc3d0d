/*
 * Holds a single shared exception instance, whose stack trace is set to the empty array once when
 * the class loads.
 */
package app.encoding;

public final class PreallocatedException extends StacklessException {

    public static final PreallocatedException PREALLOCATED;

    static {
        PreallocatedException preallocatedException = new PreallocatedException();
        PREALLOCATED = preallocatedException;
        preallocatedException.setStackTrace(StacklessException.EMPTY_STACK_TRACE);
    }
}
