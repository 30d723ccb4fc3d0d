package app.binding;

/**
 * The error consumer of the Apple sign-in completion (Dispatcher kind 8): it logs a failure to
 * read the logged-in state after the external login.
 */
public final class Callbacks {
    public static final io.reactivex.functions.Consumer<Throwable> ON_ERROR = app.actions.ActionResultHandler.appleLoginErrorLogger;

    private Callbacks() {
    }
}
