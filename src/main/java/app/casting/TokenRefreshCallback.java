/*
 * Consumer whose behaviour depends on kind. Kind 0 emits true without completing. Kinds 1 and 2
 * treat the argument as an error, emit false and complete. Any other kind fails the stream with
 * "Token Refresh Failed" wrapping the cause. It then deletes the stored access and refresh tokens
 * and refreshes the login state.
 */
package app.casting;

import android.content.SharedPreferences;

import binding.PreferenceUtils;

import app.browse.AccountManager;

import app.core.RGKit;

public final class TokenRefreshCallback implements io.reactivex.functions.Consumer {
    public final int kind;
    public final io.reactivex.ObservableEmitter emitter;

    public TokenRefreshCallback(io.reactivex.ObservableEmitter emitter, int i) {
        this.kind = i;
        this.emitter = emitter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                io.reactivex.Emitter observer = this.emitter;
                // No onComplete is called here, so the stream stays open and later values can
                // still follow.
                observer.onNext(Boolean.TRUE);
                return;
            case 1:
                io.reactivex.Emitter observer2 = this.emitter;
                Throwable th = (Throwable) obj;
                observer2.onNext(Boolean.FALSE);
                observer2.onComplete();
                return;
            case 2:
                io.reactivex.Emitter observer3 = this.emitter;
                Throwable th2 = (Throwable) obj;
                observer3.onNext(Boolean.FALSE);
                observer3.onComplete();
                return;
            default:
                io.reactivex.Emitter observer4 = this.emitter;
                Throwable th3 = (Throwable) obj;
                // The error is sent before the tokens are removed, so downstream handlers run
                // while the old tokens are still stored.
                observer4.onError(new Exception("Token Refresh Failed", th3));
                AccountManager accountManager = AccountManager.instance;
                timber.log.Timber.Forest.d("CLEARING TOKENS");
                RGKit rGKit = RGKit.instance;
                SharedPreferences preferences = rGKit.getPreferences();
                // When getPreferences returns null the token is not removed, but updateLoginState
                // still runs.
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
