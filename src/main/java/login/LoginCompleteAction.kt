package login

import app.actions.MediaActions
import app.binding.ResultConsumers
import app.browse.AccountManager
import io.reactivex.functions.Action

/**
 * Runs when the Facebook external-login request completes: once the session reports the user
 * logged in, the login is tracked (ResultConsumers.facebookSharingToggle, the Facebook
 * counterpart of ActionResultHandler.googleLoginTracker); an error is printed.
 */
object LoginCompleteAction : Action {
    override fun run() {
        val disposable = AccountManager.loggedInState
            .filter { it }
            .take(1)
            .subscribe(ResultConsumers.facebookSharingToggle, ResultConsumers.printThrowableSecond)
        MediaActions.disposables.add(disposable)
    }
}
