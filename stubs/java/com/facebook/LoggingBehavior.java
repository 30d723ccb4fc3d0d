// Stand-in for the Facebook SDK's com.facebook.LoggingBehavior (see FacebookSdk): the kinds of SDK log lines.
package com.facebook;

public enum LoggingBehavior {
    APP_EVENTS,
    DEVELOPER_ERRORS
}
