// Stand-in for the Facebook SDK's com.facebook.FacebookException (Facebook login can't run here; see
// login/LoginManager): the error a login reports.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException() {
    }

    public FacebookException(String message) {
        super(message);
    }

    public FacebookException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
