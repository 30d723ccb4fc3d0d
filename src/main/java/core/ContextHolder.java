package core;

import android.app.Application;
import android.content.Context;

import reference.ApplicationHolder;

/**
 * The context that store and provider links are opened from: the running application, as
 * RGApplication registers it in ApplicationHolder (read when this class is first used). It is
 * not an Activity, so intents started from it need FLAG_ACTIVITY_NEW_TASK.
 */
public final class ContextHolder {
    public static Context context = currentApplication();

    private ContextHolder() {
    }

    private static Context currentApplication() {
        java.lang.ref.WeakReference<Application> reference = ApplicationHolder.reference;
        return reference == null ? null : reference.get();
    }
}
