/*
 * Bundles the metrics reported for one time window: per-source dropped events, store size metrics
 * and the app namespace, each stored exactly as passed to the constructor.
 */
package metrics;

import java.util.ArrayList;
import java.util.List;

/**
 * The client's usage metrics: a time window, per-source dropped events, store metrics and the app
 * namespace.
 */
public final class UsageMetrics {
    public final TimeWindow window;
    public final List<SourceMetrics> sourceMetrics;
    public final GlobalMetrics globalMetrics;
    public final String appNamespace;

    public UsageMetrics(TimeWindow window, List<SourceMetrics> sourceMetrics, GlobalMetrics globalMetrics, String appNamespace) {
        this.window = window;
        this.sourceMetrics = sourceMetrics;
        this.globalMetrics = globalMetrics;
        this.appNamespace = appNamespace;
    }

    /**
     * A mutable holder of the same four fields: sourceMetrics starts as an empty ArrayList that
     * entries can be added to at once, while window and globalMetrics stay null until set.
     */
    public static final class Builder {
        public TimeWindow window;
        public List<SourceMetrics> sourceMetrics = new ArrayList<>();
        public GlobalMetrics globalMetrics;
        public String appNamespace = "";
    }
}
