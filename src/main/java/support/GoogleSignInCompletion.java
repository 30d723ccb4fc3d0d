package support;

import app.actions.ActionResultHandler;
import app.actions.MediaActions;
import app.browse.AccountManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

/**
 * Runs when the Google external-login request completes: once the session reports the user
 * logged in, the login is tracked (ActionResultHandler.googleLoginTracker); an error is logged.
 * The Google counterpart of login.LoginCompleteAction.
 */
public final class GoogleSignInCompletion implements Action {
    public static final GoogleSignInCompletion INSTANCE = new GoogleSignInCompletion();

    private GoogleSignInCompletion() {
    }

    @Override
    public void run() {
        Disposable disposable = AccountManager.loggedInState
                .filter(Boolean::booleanValue)
                .take(1L)
                .subscribe(ActionResultHandler.googleLoginTracker, ActionResultHandler.googleLoginErrorLogger);
        MediaActions.disposables.add(disposable);
    }
}
