package app.layout;

import android.view.View;

/**
 * Work posted to a view after a layout pass: hands the laid-out view to the emitter. The callers
 * pass kind 1, the only kind there is.
 */
public final class LayoutRunnable implements Runnable {
    public final io.reactivex.ObservableEmitter emitter;
    public final View view;
    public final int kind;

    public LayoutRunnable(io.reactivex.ObservableEmitter emitter, View view, int kind) {
        this.emitter = emitter;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.emitter.onNext(this.view);
    }
}
