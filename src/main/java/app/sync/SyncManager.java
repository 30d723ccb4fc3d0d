package app.sync;

import app.actions.MediaActions;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the subscriptions of the sign-in completions (app.binding.DispatchTask kind 7): the same
 * shared disposables as the Google, Facebook and Apple completions (MediaActions.disposables).
 */
public final class SyncManager {
    public static final CompositeDisposable disposables = MediaActions.disposables;

    private SyncManager() {
    }
}
