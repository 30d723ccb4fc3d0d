// Stand-in for the Facebook SDK's com.facebook.login.DefaultAudience (see LoginManager): who sees what the app
// posts.
package com.facebook.login;

public enum DefaultAudience {
    FRIENDS
}
