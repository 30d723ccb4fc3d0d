package app.avatar;

import reactive.h_2;

import n1.DataSource;

import pe.Intrinsics;

import u1.Request;

/**
 * Only the error callback reaches the emitter. The other callbacks just check their arguments.
 */
public final class ImageLoadEmitterListener implements Request.Listener {

    public final h_2 emitter;

    public ImageLoadEmitterListener(h_2 emitter) {
        this.emitter = emitter;
    }

    @Override
    public void a(Object data) {
        Intrinsics.i(data, "data");
    }

    @Override
    public void b(Object data, Throwable throwable) {
        Intrinsics.i(throwable, "throwable");
        // A failed load terminates the stream with the load's throwable.
        this.emitter.onError(throwable);
    }

    @Override
    public void c(Object data) {
    }

    @Override
    public void d(Object data, DataSource source) {
        Intrinsics.i(data, "data");
        Intrinsics.i(source, "source");
    }
}
