package app.analytics.event;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import lifecycle.LifecycleEvent;
import lifecycle.LifecycleListener;

/**
 * Crashlytics' breadcrumb receiver (not served here): once analytics is available it is both the
 * analytics handler's breadcrumb source, keeping the handlers attached to it, and the receiver of
 * the analytics events that are not Crashlytics' own, keeping the latest of them as breadcrumbs.
 */
public final class BreadcrumbEventReceiver implements AnalyticsEventReceiver, LifecycleListener {
    /** How many breadcrumbs are kept; older ones are dropped first. */
    public final int capacity;
    public final List<LifecycleEvent> handlers = new ArrayList<>();
    public final List<String> breadcrumbs = new ArrayList<>();

    public BreadcrumbEventReceiver(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public synchronized void onAttach(LifecycleEvent lifecycleEvent) {
        this.handlers.add(lifecycleEvent);
    }

    @Override
    public synchronized void onEvent(String name, Bundle params) {
        // Crashlytics writes an analytics breadcrumb as "$A$:" followed by the event.
        this.breadcrumbs.add("$A$:" + name + (params == null ? "" : params.toString()));
        while (this.breadcrumbs.size() > this.capacity) {
            this.breadcrumbs.remove(0);
        }
    }
}
