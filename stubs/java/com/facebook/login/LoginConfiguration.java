// Stand-in for the Facebook SDK's com.facebook.login.LoginConfiguration (see LoginManager): what a login asks
// for. The fields carry the names the app's copy of the login code (app/deeplink/LoginLauncher) reads.
package com.facebook.login;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public final class LoginConfiguration {
    public static final String OPENID = "openid";

    /** The permissions asked for, with openid. */
    public final Set<String> a;
    /** The nonce of the login, a random UUID. */
    public final String b;

    public LoginConfiguration(Collection<String> permissions) {
        Set<String> set = permissions != null ? new HashSet<>(permissions) : new HashSet<>();
        set.add(OPENID);
        this.a = Collections.unmodifiableSet(set);
        this.b = UUID.randomUUID().toString();
    }
}
