// Stand-in for firebase-messaging's SendException (see FirebaseMessagingService): why an upstream message
// failed.
package com.google.firebase.messaging;

public final class SendException extends Exception {
    SendException(String message) {
        super(message);
    }
}
