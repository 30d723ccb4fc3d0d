package app.binding;

import app.actions.ActionResultHandler;
import app.actions.MediaActions;
import app.browse.AccountManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

/**
 * Runs when the Sign in with Apple external-login request completes: once the session reports the
 * user logged in, the login is tracked (ActionResultHandler.appleLoginTracker); an error is
 * logged. The Apple counterpart of login.LoginCompleteAction.
 */
public final class CompletionAction implements Action {
    public static final CompletionAction INSTANCE = new CompletionAction();

    private CompletionAction() {
    }

    @Override
    public void run() {
        Disposable disposable = AccountManager.loggedInState
                .filter(Boolean::booleanValue)
                .take(1L)
                .subscribe(ActionResultHandler.appleLoginTracker, ActionResultHandler.appleLoginErrorLogger);
        MediaActions.disposables.add(disposable);
    }
}
