/*
 * Error consumer whose behaviour depends on kind. Kind 0 swallows the error, emits false and
 * completes. Every other kind converts an HTTP 503 into a normal result and passes any other error
 * on through onError.
 */
package app.casting;

import lists.ListOption;

import grid2.SetupResult;


public final class ErrorCallback implements io.reactivex.functions.Consumer {
    public final int kind;
    public final io.reactivex.ObservableEmitter emitter;

    public ErrorCallback(io.reactivex.ObservableEmitter emitter, int i) {
        this.kind = i;
        this.emitter = emitter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                io.reactivex.Emitter observer = this.emitter;
                Throwable th = (Throwable) obj;
                // The error is dropped; downstream only learns that the step failed by receiving
                // false.
                observer.onNext(Boolean.FALSE);
                observer.onComplete();
                return;
            default:
                io.reactivex.Emitter observer2 = this.emitter;
                Throwable th2 = (Throwable) obj;
                // Example: an HttpError with status 503 ends the stream normally with a
                // SetupResult holding one ListOption.Entry that shows the status message. A status
                // of 404, or any non-HTTP error, fails the stream.
                if (th2 instanceof app.model.lists.ServiceError.HttpError) {
                    app.model.lists.ServiceError.HttpError httpResponse = (app.model.lists.ServiceError.HttpError) th2;
                    if (httpResponse.statusCode == 503) {
                        observer2.onNext(new SetupResult(kotlin.collections.CollectionsKt.listOf(new ListOption.Entry(httpResponse.statusMessage))));
                        observer2.onComplete();
                        return;
                    }
                }
                observer2.onError(th2);
                return;
        }
    }
}
