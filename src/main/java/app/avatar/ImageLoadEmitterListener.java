/*
 * Coil request listener that reports load failures on the given Rx emitter. The start, cancel and
 * success callbacks only check their arguments and emit nothing. Loaded images reach the emitter
 * through the target that ImageLoadObservable builds from the same emitter.
 */
package app.avatar;

import io.reactivex.ObservableEmitter;

import coil.decode.DataSource;

import kotlin.jvm.internal.Intrinsics;

import coil.request.Request;

public final class ImageLoadEmitterListener implements Request.Listener {

    public final ObservableEmitter emitter;

    public ImageLoadEmitterListener(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onStart(Object data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
    }

    @Override
    public void onError(Object data, Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        // Terminates the observable stream with the load error.
        this.emitter.onError(throwable);
    }

    @Override
    public void onCancel(Object data) {
    }

    @Override
    public void onSuccess(Object data, DataSource source) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(source, "source");
    }
}
