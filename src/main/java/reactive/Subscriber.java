/*
 * ObservableSource's receiver: items, end signals, and a Disposable on subscribe.
 */
package reactive;

import core.disposables.Disposable;

public interface Subscriber<T> {

    void onComplete();

    void onError(Throwable cause);

    void onNext(T data);

    void onSubscribe(Disposable disposable);
}
