// Stand-in for the Facebook SDK's com.facebook.login.LoginManager (Facebook's login activity and servers can't
// be had here). A login "returns" at once: the activity gets an activity result for the login request code,
// posted on the main looper, whose data carries the token standInAccessToken (a setting tests may change;
// null makes the login come back cancelled). The activity hands the result to its CallbackManager as with
// the real SDK, which passes it here: onSuccess(LoginResult(AccessToken(token))) to the registered callback.
// The app's own copy of the login start (app/deeplink/LoginLauncher) starts the stand-in FacebookActivity instead,
// which hands back the same result data (standInResultData).
package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LoginManager {
    /** The token a stand-in login hands the app; null: the user cancels. */
    public static volatile String standInAccessToken = "stand-in-facebook-access-token";

    static final String EXTRA_TOKEN = "com.facebook.stand-in:access_token";
    static final String EXTRA_PERMISSIONS = "com.facebook.stand-in:permissions";

    private static volatile LoginManager instance;

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    LoginManager() {
    }

    public static boolean isPublishPermission(String permission) {
        return permission != null && (permission.startsWith("publish") || permission.startsWith("manage")
                || "ads_management".equals(permission) || "create_event".equals(permission)
                || "rsvp_event".equals(permission));
    }

    public static final String TAG = LoginManager.class.toString();

    /** The login logger of the app, made once. */
    public static final class LoginLoggerHolder {
        private static LoginLogger logger;

        private LoginLoggerHolder() {
        }

        public static synchronized LoginLogger getLogger(Context context) {
            Context ctx = context != null ? context : com.facebook.FacebookSdk.getApplicationContext();
            if (ctx == null) {
                return null;
            }
            if (logger == null) {
                logger = new LoginLogger(ctx, com.facebook.FacebookSdk.getApplicationId());
            }
            return logger;
        }
    }

    /**
     * The result data that a login hands back with the given token (null: cancelled) and permissions; what the
     * stand-in FacebookActivity returns.
     */
    public static Intent standInResultData(String token, Collection<String> permissions) {
        Intent data = new Intent();
        if (token != null) {
            data.putExtra(EXTRA_TOKEN, token);
        }
        if (permissions != null) {
            data.putExtra(EXTRA_PERMISSIONS, new java.util.ArrayList<>(permissions));
        }
        return data;
    }

    /** Takes a login's result with no callback of the caller's: the current token is set (static callback). */
    public boolean onActivityResult(int resultCode, Intent data) {
        return onActivityResult(resultCode, data, null);
    }

    /**
     * Logs the end of a login (the name the app's copy of the login code uses): resultCode 1 success, 2 cancel,
     * 3 error, with the exception's message.
     */
    public void c(Context context, int resultCode, Map<String, String> loggingExtras, Exception exception,
            boolean wasLoginActivityTried, LoginClient.Request request) {
        LoginLogger logger = LoginLoggerHolder.getLogger(context);
        if (logger == null || request == null) {
            return;
        }
        Map<String, String> pendingExtras = new HashMap<>();
        pendingExtras.put("try_login_activity", wasLoginActivityTried ? "1" : "0");
        if (loggingExtras != null) {
            pendingExtras.putAll(loggingExtras);
        }
        String result = resultCode == 1 ? "success" : resultCode == 2 ? "cancel" : "error";
        logger.logCompleteLogin(request.z, pendingExtras, result, exception,
                request.H ? "foa_mobile_login_complete" : "fb_mobile_login_complete");
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        ((CallbackManagerImpl) callbackManager).registerCallback(
                CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(),
                (resultCode, data) -> onActivityResult(resultCode, data, callback));
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                if (isPublishPermission(permission)) {
                    throw new FacebookException(String.format(
                            "Cannot pass a publish or manage permission (%s) to a request for read authorization",
                            permission));
                }
            }
        }
        String token = standInAccessToken;
        Intent data = new Intent();
        if (token != null) {
            data.putExtra(EXTRA_TOKEN, token);
        }
        if (permissions != null) {
            data.putExtra(EXTRA_PERMISSIONS, new java.util.ArrayList<>(permissions));
        }
        int resultCode = token != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        int requestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
        new Handler(Looper.getMainLooper()).post(() -> deliver(activity, requestCode, resultCode, data));
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    /** Activity.onActivityResult is protected: called as the framework would call it. */
    private static void deliver(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            m.setAccessible(true);
            m.invoke(activity, requestCode, resultCode, data);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new FacebookException("Login result could not be delivered", cause);
        } catch (ReflectiveOperationException e) {
            throw new FacebookException("Login result could not be delivered", e);
        }
    }

    boolean onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        String token = data == null ? null : data.getStringExtra(EXTRA_TOKEN);
        if (resultCode == Activity.RESULT_CANCELED) {
            if (callback != null) {
                callback.onCancel();
            }
        } else if (token == null) {
            if (callback != null) {
                callback.onError(new FacebookException("Unexpected call to LoginManager.onActivityResult"));
            }
        } else {
            AccessToken accessToken = new AccessToken(token);
            AccessToken.setCurrentAccessToken(accessToken);
            Set<String> granted = new HashSet<>();
            java.util.ArrayList<String> permissions = data.getStringArrayListExtra(EXTRA_PERMISSIONS);
            if (permissions != null) {
                granted.addAll(permissions);
            }
            if (callback != null) {
                callback.onSuccess(new LoginResult(accessToken, granted));
            }
        }
        return true;
    }
}
