// Stand-in for the Facebook SDK's com.facebook.CallbackManager: the activity hands its results to it, and it
// passes a login's result to the callback LoginManager registered (see login/LoginManager).
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
