// Stand-in for the Facebook SDK's com.facebook.FacebookCallback: what a login delivers (see
// login/LoginManager).
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
