package app.network.store;

import app.binding.LoginFilters;

import io.reactivex.functions.Predicate;

/**
 * The login-state filter of the sign-in completion (app.binding.DispatchTask kind 7): LOGGED_IN
 * passes only a logged-in state, as LoginFilters.isLoggedIn does.
 */
public final class FilterTask implements Predicate<Boolean> {
    public static final FilterTask LOGGED_IN = new FilterTask();

    private FilterTask() {
    }

    @Override
    public boolean test(Boolean state) throws Exception {
        return LoginFilters.isLoggedIn.test(state);
    }
}
