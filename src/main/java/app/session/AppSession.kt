package app.session

import app.browse.AccountManager
import com.jakewharton.rxrelay2.BehaviorRelay

/**
 * The session's login state as the login screens read it: AccountManager's logged-in relay, which
 * replays the current state to each new subscriber.
 */
object AppSession {
    @JvmField
    val loginState: BehaviorRelay<Boolean> = AccountManager.loggedInState
}
