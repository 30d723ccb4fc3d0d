@file:JvmName("WeakSubscriptions")

package app.util

import app.binding.WeakObservables
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Subscribes with callbacks that hold the target only weakly (see WeakObservables.subscribeWeak).
 */
fun <T, E> Observable<E>.subscribeWeak(
    target: T,
    onNext: T.(E) -> Unit,
    onError: (T.(Throwable) -> Unit)? = null,
    onComplete: (T.() -> Unit)? = null
): Disposable = WeakObservables.subscribeWeak(this, target, onNext, onError, onComplete)

/** subscribeWeak with only the value callback, so that a trailing lambda is that callback. */
fun <T, E> Observable<E>.subscribeWeak(target: T, onNext: T.(E) -> Unit): Disposable =
    WeakObservables.subscribeWeak(this, target, onNext, null, null)
