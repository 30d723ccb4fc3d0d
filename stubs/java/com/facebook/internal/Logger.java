// Stand-in for the Facebook SDK's com.facebook.internal.Logger (see FacebookSdk): the SDK's log lines, written to
// the Android log when their kind is among FacebookSdk.loggingBehaviors, as the real SDK writes them. The field f
// and its b(...) are the names the session logging copy in app.view2.TextSizer calls (Logger.Companion.log).
package com.facebook.internal;

import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

public final class Logger {
    public static final String LOG_TAG_BASE = "FacebookSDK.";

    /** The static side of the logger (Logger.Companion). */
    public static final Companion f = new Companion();

    private Logger() {
    }

    public static final class Companion {
        /** log(behavior, tag, string): a debug line under "FacebookSDK.<tag>" when the behaviour is enabled. */
        public void b(LoggingBehavior behavior, String tag, String string) {
            boolean enabled;
            synchronized (FacebookSdk.loggingBehaviors) {
                enabled = FacebookSdk.loggingBehaviors.contains(behavior);
            }
            if (!enabled) {
                return;
            }
            String fullTag = tag.startsWith(LOG_TAG_BASE) ? tag : LOG_TAG_BASE + tag;
            Log.println(Log.DEBUG, fullTag, string);
            if (behavior == LoggingBehavior.DEVELOPER_ERRORS) {
                new Exception().printStackTrace();
            }
        }
    }
}
