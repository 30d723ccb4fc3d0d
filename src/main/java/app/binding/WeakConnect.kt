package app.binding

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/** subscribeWeak with both the value and the error callback, the target held only weakly. */
fun <T, E> Observable<E>.weakConnect(target: T, onNext: T.(E) -> Unit, onError: T.(Throwable) -> Unit): Disposable =
    WeakObservables.subscribeWeak(this, target, onNext, onError, null)
