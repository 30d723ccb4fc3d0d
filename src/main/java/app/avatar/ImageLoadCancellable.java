/*
 * Rx Cancellable that disposes a Coil request when a subscription ends, with kind choosing how
 * target is read. Kind 0 expects an ObjectRef whose element may hold a RequestDisposable, as
 * registered by ImageLoadObservable. Any other kind expects the RequestDisposable itself.
 */
package app.avatar;

import app.ui.holders.MediaRowHolder;

import kotlin.jvm.internal.Ref.ObjectRef;

import io.reactivex.functions.Cancellable;

import kotlin.jvm.internal.Intrinsics;

import coil.request.RequestDisposable;

public final class ImageLoadCancellable implements Cancellable {

    public final Object target;
    public final int kind;

    @Override
    public final void cancel() {
        switch (this.kind) {
            case 0:
                ObjectRef $loading = (ObjectRef) this.target;
                Intrinsics.checkNotNullParameter($loading, "$request");
                // The reference can still be empty when no request was started, for example when
                // the URI list was empty, so disposal is skipped.
                RequestDisposable request = (RequestDisposable) $loading.element;
                if (request != null) {
                    request.dispose();
                }

                return;
            default:
                RequestDisposable loading = (RequestDisposable) this.target;
                MediaRowHolder.Companion companion = MediaRowHolder.Companion;
                Intrinsics.checkNotNullParameter(loading, "$loading");
                // This branch assumes a non-null disposable and fails the check otherwise.
                loading.dispose();
        }
    }

    public ImageLoadCancellable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
