// Stand-in for play-services-auth's GoogleSignInOptionsExtensionParcelable (Google sign-in can't run here; see
// GoogleSignIn): the options of a sign-in extension, by the extension's type.
package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;

public class GoogleSignInOptionsExtensionParcelable {
    private final int type;
    private final Bundle bundle;

    public GoogleSignInOptionsExtensionParcelable(int type, Bundle bundle) {
        this.type = type;
        this.bundle = bundle;
    }

    public int getType() {
        return type;
    }
}
