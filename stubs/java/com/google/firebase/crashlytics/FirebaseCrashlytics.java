// Stand-in for firebase-crashlytics' FirebaseCrashlytics (its reports go to Google's servers, which can't be had
// here, and the real SDK needs an initialised FirebaseApp): the log lines and non-fatal exceptions are kept in
// memory, in order, where tests can read them.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    /** The messages passed to log, oldest first. */
    public final List<String> logs = Collections.synchronizedList(new ArrayList<>());

    /** The throwables passed to recordException, oldest first. */
    public final List<Throwable> nonFatals = Collections.synchronizedList(new ArrayList<>());

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** Adds a line to the log that a later crash report carries. */
    public void log(String message) {
        logs.add(message);
    }

    /** Records a non-fatal exception. */
    public void recordException(Throwable throwable) {
        if (throwable != null) {
            nonFatals.add(throwable);
        }
    }
}
