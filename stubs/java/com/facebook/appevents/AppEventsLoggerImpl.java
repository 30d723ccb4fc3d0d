// Stand-in for the Facebook SDK's com.facebook.appevents.AppEventsLoggerImpl (Facebook's servers can't be had
// here): app events are not sent anywhere; they are kept in memory (standInLoggedEvents), each a copy of its
// parameters with "_eventName", "_valueToSum" (when given), "_appId" and "_activityName".
package com.facebook.appevents;

import android.os.Bundle;

import com.facebook.AccessToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class AppEventsLoggerImpl {
    /** The events logged, oldest first. */
    public static final List<Bundle> standInLoggedEvents = Collections.synchronizedList(new ArrayList<>());

    private final String activityName;
    private final String applicationId;
    private final AccessToken accessToken;

    public AppEventsLoggerImpl(String activityName, String applicationId, AccessToken accessToken) {
        this.activityName = activityName;
        this.applicationId = applicationId;
        this.accessToken = accessToken;
    }

    /** Logs an event (the name the app's copy of the login code uses for logEvent). */
    public void f(String eventName, Double valueToSum, Bundle parameters) {
        Bundle event = parameters != null ? new Bundle(parameters) : new Bundle();
        event.putString("_eventName", eventName);
        if (valueToSum != null) {
            event.putDouble("_valueToSum", valueToSum);
        }
        event.putString("_appId", applicationId);
        event.putString("_activityName", activityName);
        standInLoggedEvents.add(event);
    }

    /** Logs an event with no value to sum (logEvent(eventName, parameters), under the name the session logging copy in app.view2.TextSizer uses). */
    public void d(String eventName, Bundle parameters) {
        f(eventName, null, parameters);
    }

    /**
     * Logs an event (logEvent(eventName, valueToSum, parameters, isImplicitlyLogged, currentSessionId), under the
     * name the session logging copy in app.view2.TextSizer uses); the stand-in also keeps "_implicitlyLogged" and,
     * when given, "_session_id".
     */
    public void e(String eventName, Double valueToSum, Bundle parameters, boolean isImplicitlyLogged,
                  UUID currentSessionId) {
        Bundle event = parameters != null ? new Bundle(parameters) : new Bundle();
        event.putBoolean("_implicitlyLogged", isImplicitlyLogged);
        if (currentSessionId != null) {
            event.putString("_session_id", currentSessionId.toString());
        }
        f(eventName, valueToSum, event);
    }

    /** The flush behaviour read by the session logging copy (AppEventsLoggerImpl.Companion, field g). */
    public static final Companion g = new Companion();

    /** The SDK's static side of the logger: its flush behaviour. */
    public static final class Companion {
        /** FlushBehavior as the copy compares it: 1 AUTO, 2 EXPLICIT_ONLY (the enum's ordinal plus one). */
        public static final int FLUSH_AUTO = 1;
        public static final int FLUSH_EXPLICIT_ONLY = 2;

        private final int flushBehavior = FLUSH_AUTO;

        /** getFlushBehavior(): AUTO, the real SDK's default (nothing here sets it). */
        public int b() {
            return flushBehavior;
        }
    }
}
