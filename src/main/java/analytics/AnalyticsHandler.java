package analytics;

import a7.v_2;

import app.binding.RunnableTask;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsHandler {
    public final z7.a_2<y6.a_2> analyticsProvider;
    public volatile e7.b_2 analyticsConnector;
    public final List<e7.a_2> listeners;
    public volatile d7.a_2 noOpLogger;

    public AnalyticsHandler(z7.a_2<y6.a_2> analyticsProvider) {
        e7.c_2 connector = new e7.c_2();
        o6.e_2 logger = new o6.e_2();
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
