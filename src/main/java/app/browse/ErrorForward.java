/*
 * Passes the received Throwable to the emitter's onError, ending that observable stream with it; a
 * null argument fails the not-null check before the emitter is reached.
 */
package app.browse;

public final class ErrorForward extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final io.reactivex.ObservableEmitter<Object> callback;

    public ErrorForward(io.reactivex.ObservableEmitter<Object> callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object o) {
        Throwable error = (Throwable) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
        callback.onError(error);
        return kotlin.Unit.INSTANCE;
    }
}
