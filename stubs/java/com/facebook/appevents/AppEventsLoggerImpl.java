// Stand-in for the Facebook SDK's com.facebook.appevents.AppEventsLoggerImpl (Facebook's servers can't be had
// here): app events are not sent anywhere; they are kept in memory (standInLoggedEvents), each a copy of its
// parameters with "_eventName", "_valueToSum" (when given), "_appId" and "_activityName".
package com.facebook.appevents;

import android.os.Bundle;

import com.facebook.AccessToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
}
