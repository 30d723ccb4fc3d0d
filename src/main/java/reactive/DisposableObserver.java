/*
 * Observer that also emits, reports disposal and holds a Disposable resource.
 */
package reactive;

import io.reactivex.disposables.Disposable;

public interface DisposableObserver<T> extends Observer<T>, io.reactivex.ObservableEmitter<T> {

    public boolean isDisposed();

    public void setResource(Disposable resource);
}
