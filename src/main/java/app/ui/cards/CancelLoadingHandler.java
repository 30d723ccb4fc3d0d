/*
 * Adapts a Coil RequestDisposable to an RxJava Cancellable, so cancelling the Rx side disposes the
 * image request.
 */
package app.ui.cards;

import io.reactivex.functions.Cancellable;

import kotlin.jvm.internal.Intrinsics;

import coil.request.RequestDisposable;

public final class CancelLoadingHandler implements Cancellable {
    public final RequestDisposable loading;

    public CancelLoadingHandler(RequestDisposable loadingIndicator) {
        this.loading = loadingIndicator;
    }

    @Override
    public final void cancel() {
        RequestDisposable loading = this.loading;
        // A null disposable fails here with a Kotlin null-check error instead of inside dispose.
        Intrinsics.checkNotNullParameter(loading, "$loading");
        loading.dispose();
    }
}
