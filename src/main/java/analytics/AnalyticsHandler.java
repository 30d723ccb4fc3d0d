package analytics;

import a7.v_2;

import app.binding.RunnableTask;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsHandler {
    public final com.google.firebase.inject.Deferred<com.google.firebase.analytics.connector.AnalyticsConnector> analyticsProvider;
    public volatile com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource analyticsConnector;
    public final List<com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler> listeners;
    public volatile com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger noOpLogger;

    public AnalyticsHandler(com.google.firebase.inject.Deferred<com.google.firebase.analytics.connector.AnalyticsConnector> analyticsProvider) {
        com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource connector = new com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource();
        com.google.firebase.crashlytics.internal.analytics.UnavailableAnalyticsEventLogger logger = new com.google.firebase.crashlytics.internal.analytics.UnavailableAnalyticsEventLogger();
        // Fields are assigned before the task, which holds this, is handed to the provider. The
        // provider must be an a7.v_2, or the cast throws.
        this.analyticsProvider = analyticsProvider;
        this.analyticsConnector = connector;
        this.listeners = new ArrayList<>();
        this.noOpLogger = logger;

        RunnableTask task = new RunnableTask(this, 3);

        ((v_2) analyticsProvider).a(task);
    }
}
