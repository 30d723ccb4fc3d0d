package app.encoding;

public abstract class StacklessException extends Exception {

    public static final boolean RUNNING_UNDER_SUREFIRE = System.getProperty("surefire.test.class.path") != null;

    /**
     * This zero-length array is shared and used to clear the stack traces of preallocated
     * instances.
     */
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    // Instances are shared, so no stack trace is recorded.
    @Override
    public final synchronized Throwable fillInStackTrace() {
        return null;
    }
}
