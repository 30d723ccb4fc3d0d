package app.sync;

import app.binding.LoggingConsumer;

/**
 * The consumer of the e-mail sign-in completion (app.binding.DispatchTask kind 7): it gets the
 * first logged-in state after the sign-in and tracks it with the e-mail login provider
 * (LoggingConsumer tag 14), as ActionResultHandler.googleLoginTracker / appleLoginTracker do for
 * Google and Apple.
 */
public final class SyncConsumer {
    public static final io.reactivex.functions.Consumer<Object> SYNC_SETTINGS = LoggingConsumer.CASE_14;

    private SyncConsumer() {
    }
}
