/*
 * Timber tree that forwards log lines of every priority except verbose and debug to Firebase
 * Crashlytics, recording any attached throwable as a non-fatal exception.
 */
package app.handlers;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class CrashlyticsTree extends timber.log.Timber.Tree {
    @Override
    public void log(int priority, String tag, String message, Throwable throwable) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Verbose and debug messages are not sent to Crashlytics
        if (priority != 2 && priority != 3) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            // Each line is prefixed with the tag in brackets, so a null tag prints as "[null]".
            String line = "[" + tag + "] " + message;
            crashlytics.log(line);
            if (throwable != null) {
                FirebaseCrashlytics.getInstance().recordException(throwable);
            }
        }
    }
}
