// Stand-in for the Facebook SDK's com.facebook.login.LoginBehavior (see LoginManager): how a login is done; the
// app's copy of the login code counts them from 1 (1: NATIVE_WITH_FALLBACK).
package com.facebook.login;

public enum LoginBehavior {
    NATIVE_WITH_FALLBACK
}
