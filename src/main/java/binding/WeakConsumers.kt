@file:JvmName("WeakConsumers")

package binding

import app.binding.WeakObservables
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Hands every value to [consumer] with [target] as receiver; the target is held only weakly
 * (WeakObservables.consumeWeak), so once it has gone away nothing more is handed on.
 */
fun <T, E> Observable<E>.consumeWeak(target: T, consumer: T.(E) -> Unit): Disposable =
    WeakObservables.consumeWeak(this, target, consumer)
