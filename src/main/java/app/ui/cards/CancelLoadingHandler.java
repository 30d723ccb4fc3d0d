package app.ui.cards;

import cancellation.Cancellable;

import checks.Intrinsics;

import loading.LoadingIndicator;

public final class CancelLoadingHandler implements Cancellable {
    public final LoadingIndicator loading;

    public CancelLoadingHandler(LoadingIndicator loadingIndicator) {
        this.loading = loadingIndicator;
    }

    @Override
    public final void cancel() {
        // Cancelling hides the loading indicator given at construction.
        LoadingIndicator loading = this.loading;
        Intrinsics.checkNotNullParameter(loading, "$loading");
        loading.hide();
    }
}
