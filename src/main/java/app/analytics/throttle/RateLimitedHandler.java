/*
 * Makes logging blocking: logEvent hands the event to the wrapped logger, then waits on a fresh
 * one-count latch until onEvent sees an "_ae" event or the timeout lapses. The lock serializes
 * logEvent calls; the latch field is the only state the two methods share.
 */
package app.analytics.throttle;

import android.os.Bundle;
import android.util.Log;

import app.analytics.event.AnalyticsEventLogger;
import app.analytics.event.AnalyticsEventReceiver;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Logs an event and then waits, at most the timeout, until Analytics hands an event with the
 * Crashlytics origin back through onEvent. One event is logged at a time.
 */
public final class RateLimitedHandler implements AnalyticsEventReceiver, AnalyticsEventLogger {
    public final AnalyticsEventLogger logger;
    public final int timeout;
    public final TimeUnit timeUnit;
    public final Object lock = new Object();
    public CountDownLatch eventLogged;

    public RateLimitedHandler(AnalyticsEventLogger logger, int timeout, TimeUnit timeUnit) {
        this.logger = logger;
        this.timeout = timeout;
        this.timeUnit = timeUnit;
    }

    @Override
    public void logEvent(String name, Bundle params) {
        synchronized (lock) {
            // The latch is made before logging, so a callback that arrives during logger.logEvent
            // already finds it.
            eventLogged = new CountDownLatch(1);
            logger.logEvent(name, params);
            try {
                // With a timeout of 500 and MILLISECONDS, the caller blocks at most half a second.
                if (eventLogged.await(timeout, timeUnit)) {
                    Log.v("FirebaseCrashlytics", "App exception callback received from Analytics listener.", null);
                } else {
                    Log.v("FirebaseCrashlytics", "Timeout exceeded while awaiting app exception callback from Analytics listener.", null);
                }
            } catch (InterruptedException e) {
                Log.e("FirebaseCrashlytics", "Interrupted while awaiting app exception callback from Analytics listener.", null);
            }
            // Clearing the latch makes later "_ae" events count down nothing.
            eventLogged = null;
        }
    }

    @Override
    public void onEvent(String name, Bundle params) {
        // Reading the field once keeps a concurrent reset to null from landing between the check
        // and countDown.
        CountDownLatch latch = eventLogged;
        if (latch != null && "_ae".equals(name)) {
            latch.countDown();
        }
    }
}
