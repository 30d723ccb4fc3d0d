package analytics;

import app.analytics.connector.AnalyticsConnector;

import app.binding.RunnableTask;

import listeners.Subscribable;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsHandler {
    public final Subscribable<AnalyticsConnector> analyticsProvider;
    public volatile lifecycle.LifecycleListener analyticsConnector;
    public final List<lifecycle.LifecycleEvent> listeners;
    public volatile app.analytics.event.AnalyticsEventLogger noOpLogger;

    public AnalyticsHandler(Subscribable<AnalyticsConnector> analyticsProvider) {
        lifecycle.ActiveState connector = new lifecycle.ActiveState();
        app.analytics.event.UnavailableEventLogger logger = new app.analytics.event.UnavailableEventLogger();
        // Fields are assigned before the task, which holds this, is handed to the provider. The
        // task runs once the provider has an AnalyticsConnector.
        this.analyticsProvider = analyticsProvider;
        this.analyticsConnector = connector;
        this.listeners = new ArrayList<>();
        this.noOpLogger = logger;

        RunnableTask task = new RunnableTask(this, 3);

        analyticsProvider.whenAvailable(task);
    }
}
