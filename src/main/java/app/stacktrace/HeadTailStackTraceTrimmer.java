/*
 * Cuts a trace longer than maxFrames to exactly maxFrames frames by copying its first and last
 * frames into a new array. A shorter trace is returned as the same array.
 */
package app.stacktrace;

public class HeadTailStackTraceTrimmer implements StackTraceTrimmer {
    public final int maxFrames;

    public HeadTailStackTraceTrimmer(int maxFrames) {
        this.maxFrames = maxFrames;
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] trace) {
        if (trace.length <= maxFrames) return trace;

        // Keeps the start and the end of the trace and drops the middle.
        int tailCount = maxFrames / 2;
        // An odd maxFrames favours the head: with 5, tailCount is 2 and headCount is 3.
        int headCount = maxFrames - tailCount;

        StackTraceElement[] trimmed = new StackTraceElement[maxFrames];
        System.arraycopy(trace, 0, trimmed, 0, headCount);
        System.arraycopy(trace, trace.length - tailCount, trimmed, headCount, tailCount);

        return trimmed;
    }
}
