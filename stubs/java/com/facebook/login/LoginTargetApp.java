// Stand-in for the Facebook SDK's com.facebook.login.LoginTargetApp (see LoginManager): the app a login goes
// through.
package com.facebook.login;

public enum LoginTargetApp {
    FACEBOOK("facebook"),
    INSTAGRAM("instagram");

    private final String targetApp;

    LoginTargetApp(String targetApp) {
        this.targetApp = targetApp;
    }

    @Override
    public String toString() {
        return targetApp;
    }

    /** The name of the target app counted from 1 (how the app's copy of the login code holds it). */
    public static String b(int targetApp) {
        return values()[targetApp - 1].toString();
    }
}
