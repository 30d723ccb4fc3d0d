/*
 * Shortens stack traces longer than 1024 frames by running each given trimmer in turn on the full
 * trace and keeping the first result of at most 1024 frames. If none is short enough, a
 * head-and-tail trimmer of maxFrames cuts the last result.
 */
package app.stacktrace;

public class CompositeStackTraceTrimmer implements StackTraceTrimmer {
    public final StackTraceTrimmer[] trimmers;
    public final HeadTailStackTraceTrimmer fallbackTrimmer;

    public CompositeStackTraceTrimmer(int maxFrames, StackTraceTrimmer... trimmers) {
        this.trimmers = trimmers;
        this.fallbackTrimmer = new HeadTailStackTraceTrimmer(maxFrames);
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] trace) {
        if (trace.length <= 1024) return trace;
        StackTraceElement[] result = trace;

        // Each trimmer works on the original trace until one result is short enough.
        for (StackTraceTrimmer trimmer : trimmers) {
            if (result.length <= 1024) return result;
            result = trimmer.trim(trace);
        }

        // With no trimmers, result is still the full trace here. Otherwise the fallback cuts the
        // last trimmer's output, not the original trace.
        return result.length > 1024 ? fallbackTrimmer.trim(result) : result;
    }
}
