/*
 * Adapts an ObservableEmitter to the DisposableObserver interface, so code that pushes to an
 * observer feeds an Observable.create source directly. Every method forwards to the wrapped
 * emitter, so the disposed state, attached resources and serialization all belong to that emitter.
 */
package reactive;

import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;

/**
 * A DisposableObserver that hands everything on to an Observable's emitter.
 */
public final class EmitterObserver<T> implements DisposableObserver<T> {
    private final ObservableEmitter<T> emitter;

    public EmitterObserver(ObservableEmitter<T> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onNext(T data) {
        emitter.onNext(data);
    }

    @Override
    public void onError(Throwable cause) {
        emitter.onError(cause);
    }

    @Override
    public void onComplete() {
        emitter.onComplete();
    }

    @Override
    public boolean isDisposed() {
        return emitter.isDisposed();
    }

    /**
     * Both setters call setDisposable, so either replaces, and disposes, whatever Disposable or
     * Cancellable the emitter held.
     */
    @Override
    public void setResource(Disposable resource) {
        emitter.setDisposable(resource);
    }

    @Override
    public void setDisposable(Disposable disposable) {
        emitter.setDisposable(disposable);
    }

    @Override
    public void setCancellable(io.reactivex.functions.Cancellable cancellable) {
        emitter.setCancellable(cancellable);
    }

    @Override
    public ObservableEmitter<T> serialize() {
        return emitter.serialize();
    }

    @Override
    public boolean tryOnError(Throwable cause) {
        return emitter.tryOnError(cause);
    }
}
