package app.binding;

import io.reactivex.functions.Predicate;

/**
 * Filters over the session's login state (AppSession.loginState).
 */
public final class LoginFilters {
    /** Passes only a logged-in state. */
    public static final Predicate<Boolean> isLoggedIn = state -> Boolean.TRUE.equals(state);

    private LoginFilters() {
    }
}
