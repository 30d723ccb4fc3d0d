// Stand-in for the Facebook SDK's com.facebook.FacebookSdk (Facebook's servers can't be had here; see
// login/LoginManager): the SDK settings that the app's copy of the login code reads, taken from the running app
// as the real SDK takes them (the application, and the app ID from the manifest's meta-data).
package com.facebook;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.HashSet;

public final class FacebookSdk {
    public static final String APPLICATION_ID_PROPERTY = "com.facebook.sdk.ApplicationId";

    /** The kinds of SDK log lines written; developer errors, as the real SDK starts. */
    public static final HashSet<LoggingBehavior> loggingBehaviors =
            new HashSet<>(Collections.singleton(LoggingBehavior.DEVELOPER_ERRORS));

    private static volatile Context applicationContext;

    private FacebookSdk() {
    }

    /** The application (the real SDK is handed it at start by its content provider; here the running one). */
    public static Context getApplicationContext() {
        Context context = applicationContext;
        if (context == null) {
            try {
                Object application = Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null);
                if (application == null) {
                    throw new FacebookException("The SDK has not been initialized: no application is running.");
                }
                context = ((Context) application).getApplicationContext();
            } catch (ReflectiveOperationException e) {
                throw new FacebookException("The SDK has not been initialized", e);
            }
            applicationContext = context;
        }
        return context;
    }

    /** The app ID of the manifest's meta-data com.facebook.sdk.ApplicationId (an "fb" prefix dropped), or null. */
    public static String getApplicationId() {
        Context context = getApplicationContext();
        ApplicationInfo info;
        try {
            info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (info == null || info.metaData == null) {
            return null;
        }
        Object appId = info.metaData.get(APPLICATION_ID_PROPERTY);
        if (appId instanceof String) {
            String id = (String) appId;
            return id.toLowerCase(java.util.Locale.ROOT).startsWith("fb") ? id.substring(2) : id;
        }
        if (appId instanceof Number) {
            throw new FacebookException("App Ids cannot be directly placed in the manifest."
                    + "They must be prefixed by 'fb' or be placed in the string resource file.");
        }
        return null;
    }
}
