// Stand-in for the Facebook SDK's com.facebook.FacebookActivity (Facebook's login screens can't be had here; see
// login/LoginManager): started for a login request, it finishes at once with the result a login gives, carrying
// the stand-in token LoginManager.standInAccessToken (null: the user cancels). The activity that started it hands
// the result to its CallbackManager, as with the real SDK.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.facebook.login.LoginClient;
import com.facebook.login.LoginManager;

public class FacebookActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getBundleExtra("com.facebook.LoginFragment:Request");
        LoginClient.Request request = extras == null ? null : extras.getParcelable("request");
        String token = LoginManager.standInAccessToken;
        Intent data = LoginManager.standInResultData(token, request == null ? null : request.w);
        setResult(token != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        finish();
    }
}
