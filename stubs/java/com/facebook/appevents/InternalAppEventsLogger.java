// Stand-in for the Facebook SDK's com.facebook.appevents.InternalAppEventsLogger (Facebook's servers can't be had
// here): the SDK's own app events logger, handing on to AppEventsLoggerImpl (field a, the name the app's copy of
// the login code uses).
package com.facebook.appevents;

import android.content.Context;

public class InternalAppEventsLogger {
    /** The logger the events go to. */
    public final AppEventsLoggerImpl a;

    public InternalAppEventsLogger(Context context, String applicationId) {
        String activityName = context == null ? "null"
                : context == context.getApplicationContext() ? "unknown" : context.getClass().getSimpleName();
        this.a = new AppEventsLoggerImpl(activityName, applicationId, null);
    }
}
