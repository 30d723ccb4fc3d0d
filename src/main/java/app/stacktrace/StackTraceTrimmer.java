package app.stacktrace;

/**
 * Shortens a stack trace that is too long to report whole.
 */
public interface StackTraceTrimmer {
    StackTraceElement[] trim(StackTraceElement[] trace);
}
