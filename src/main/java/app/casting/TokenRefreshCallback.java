package app.casting;

import android.content.SharedPreferences;

import binding.PreferenceUtils;

import app.browse.AccountManager;

import app.core.RGKit;

/**
 * kind chooses the behaviour. 0 reports success. 1 and 2 turn an error into false plus completion,
 * so the error never reaches the subscriber.
 */
public final class TokenRefreshCallback implements oc.e_2 {
    public final int kind;
    public final jc.h_2 emitter;

    public TokenRefreshCallback(jc.h_2 emitter, int i) {
        this.kind = i;
        this.emitter = emitter;
    }

    @Override
    public final void e(Object obj) {
        switch (this.kind) {
            case 0:
                jc.a_2 observer = this.emitter;
                observer.b(Boolean.TRUE);
                return;
            case 1:
                jc.a_2 observer2 = this.emitter;
                Throwable th = (Throwable) obj;
                observer2.b(Boolean.FALSE);
                observer2.a();
                return;
            case 2:
                jc.a_2 observer3 = this.emitter;
                Throwable th2 = (Throwable) obj;
                observer3.b(Boolean.FALSE);
                observer3.a();
                return;
            // Any other kind fails the emitter with the cause wrapped, then signs the user out
            // locally.
            default:
                jc.a_2 observer4 = this.emitter;
                Throwable th3 = (Throwable) obj;
                observer4.onError(new Exception("Token Refresh Failed", th3));
                AccountManager accountManager = AccountManager.instance;
                nh.a_2.a.a("CLEARING TOKENS");
                RGKit rGKit = RGKit.instance;
                SharedPreferences preferences = rGKit.getPreferences();
                // Each removal is skipped when no preferences are available. The login state is
                // refreshed even then.
                if (preferences != null) {
                    PreferenceUtils.removePreference(preferences, "RG_ACCESS_TOKEN");
                }
                SharedPreferences preferences2 = rGKit.getPreferences();
                if (preferences2 != null) {
                    PreferenceUtils.removePreference(preferences2, "RG_REFRESH_TOKEN");
                }
                accountManager.updateLoginState();
                return;
        }
    }
}
