/*
 * Pairs one log source's name with its dropped-event entries, each a count and a reason; the
 * constructor keeps the given list itself, uncopied.
 */
package metrics;

import java.util.List;

/**
 * The dropped-event counts of one log source.
 */
public final class SourceMetrics {
    public static final int DEFAULT_CAPACITY = 10;

    public final String logSource;
    public final List<LogEventDropped> logEventDropped;

    public SourceMetrics(String logSource, List<LogEventDropped> logEventDropped) {
        this.logSource = logSource;
        this.logEventDropped = logEventDropped;
    }
}
