// Stand-in for the Facebook SDK's com.facebook.login.LoginLogger (see LoginManager): logs a login's start and
// end as app events (kept in memory by the stand-in appevents/AppEventsLoggerImpl). The fields carry the names the
// app's copy of the login code (app/deeplink/LoginLauncher) reads.
package com.facebook.login;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.facebook.appevents.InternalAppEventsLogger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public final class LoginLogger {
    public static final String EVENT_PARAM_AUTH_LOGGER_ID = "0_auth_logger_id";
    public static final String EVENT_PARAM_TIMESTAMP = "1_timestamp_ms";
    public static final String EVENT_PARAM_LOGIN_RESULT = "2_result";
    public static final String EVENT_PARAM_METHOD = "3_method";
    public static final String EVENT_PARAM_ERROR_CODE = "4_error_code";
    public static final String EVENT_PARAM_ERROR_MESSAGE = "5_error_message";
    public static final String EVENT_PARAM_EXTRAS = "6_extras";
    static final String FACEBOOK_PACKAGE_NAME = "com.facebook.katana";

    /** The app events logger. */
    public final InternalAppEventsLogger a;
    /** The version of the installed Facebook app, or null. */
    public String c;

    public LoginLogger(Context context, String applicationId) {
        this.a = new InternalAppEventsLogger(context, applicationId);
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo facebookInfo = packageManager == null ? null
                    : packageManager.getPackageInfo(FACEBOOK_PACKAGE_NAME, 0);
            if (facebookInfo != null) {
                this.c = facebookInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Not installed: no version.
        }
    }

    public static Bundle newAuthorizationLoggingBundle(String authLoggerId) {
        Bundle bundle = new Bundle();
        bundle.putLong(EVENT_PARAM_TIMESTAMP, System.currentTimeMillis());
        bundle.putString(EVENT_PARAM_AUTH_LOGGER_ID, authLoggerId);
        bundle.putString(EVENT_PARAM_METHOD, "");
        bundle.putString(EVENT_PARAM_LOGIN_RESULT, "");
        bundle.putString(EVENT_PARAM_ERROR_MESSAGE, "");
        bundle.putString(EVENT_PARAM_ERROR_CODE, "");
        bundle.putString(EVENT_PARAM_EXTRAS, "");
        return bundle;
    }

    /** Logs a login's end: its result ("success", "cancel", "error"), extras and error message. */
    public void logCompleteLogin(String loginRequestId, Map<String, String> loggingExtras, String result,
            Exception exception, String eventName) {
        Bundle bundle = newAuthorizationLoggingBundle(loginRequestId);
        if (result != null) {
            bundle.putString(EVENT_PARAM_LOGIN_RESULT, result);
        }
        if (exception != null && exception.getMessage() != null) {
            bundle.putString(EVENT_PARAM_ERROR_MESSAGE, exception.getMessage());
        }
        if (loggingExtras != null && !loggingExtras.isEmpty()) {
            JSONObject extras = new JSONObject();
            try {
                for (Map.Entry<String, String> entry : loggingExtras.entrySet()) {
                    if (entry.getKey() != null) {
                        extras.put(entry.getKey(), entry.getValue());
                    }
                }
            } catch (JSONException e) {
                // Extras that can't be written are left out.
            }
            bundle.putString(EVENT_PARAM_EXTRAS, extras.toString());
        }
        a.a.f(eventName, null, bundle);
    }
}
