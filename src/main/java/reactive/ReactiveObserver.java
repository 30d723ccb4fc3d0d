/*
 * Item, completion and error callbacks plus onSubscribe taking a Disposable.
 */
package reactive;

import core.disposables.Disposable;

public interface ReactiveObserver<T> {

    void onComplete();

    void onError(Throwable cause);

    void onNext(T data);

    void onSubscribe(Disposable disposable);
}
