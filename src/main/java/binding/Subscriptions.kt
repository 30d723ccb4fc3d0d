@file:JvmName("Subscriptions")

package binding

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/** Feeds every value to the consumer (a relay or a view setter) and returns the subscription. */
fun <T> Observable<T>.bindTo(consumer: Consumer<in T>): Disposable = app.binding.AppUtils.bindTo(this, consumer)

/**
 * Subscribes with value and error callbacks that get the target as receiver and hold it only
 * weakly (WeakObservables.subscribeWeak), so a target that has gone away receives nothing.
 */
fun <T, E> Observable<E>.subscribeWeak(
    target: T,
    onNext: T.(E) -> Unit,
    onError: T.(Throwable) -> Unit
): Disposable = app.binding.WeakObservables.subscribeWeak(this, target, onNext, onError, null)
