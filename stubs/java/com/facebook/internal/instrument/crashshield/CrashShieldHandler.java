// Stand-in for the Facebook SDK's crash shield: the SDK wraps its own code in it so that a failing part is
// switched off instead of crashing the app. Here no part is ever switched off and a caught throwable is dropped,
// as the real handler does outside debug builds.
package com.facebook.internal.instrument.crashshield;

public final class CrashShieldHandler {
    private CrashShieldHandler() {
    }

    /** Whether the object's code has crashed before and is switched off: never, here. */
    public static boolean isObjectCrashing(Object o) {
        return false;
    }

    /** Takes a throwable caught in the object's code. */
    public static void handleThrowable(Throwable e, Object o) {
    }
}
