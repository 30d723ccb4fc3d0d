@file:JvmName("WeakExtensions")

package app.binding

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Kotlin form of WeakObservables.subscribeWeak: the callbacks get the target as receiver and hold
 * it only weakly, so a target that has gone away receives nothing.
 */
fun <T, E> Observable<E>.subscribeWeak(
    target: T,
    onNext: T.(E) -> Unit,
    onError: (T.(Throwable) -> Unit)? = null,
    onComplete: (T.() -> Unit)? = null
): Disposable = WeakObservables.subscribeWeak(this, target, onNext, onError, onComplete)

/** subscribeWeak with a Java (raw) callback, as the navigation bar's shared subscriber has it. */
fun <T, E> Observable<E>.subscribeWeakRaw(target: T, onNext: Function2<T, E, *>): Disposable =
    WeakObservables.subscribeWeak(this, target, { t: T, e: E -> onNext.invoke(t, e); Unit }, null, null)

/**
 * Maps each value with [mapper], which gets the target as receiver; the target is held only
 * weakly (see WeakObservables.bindWeak).
 */
fun <T, E, R> Observable<E>.mapWeak(target: T, mapper: T.(E) -> R): Observable<R> =
    WeakObservables.bindWeak(this, target, mapper)

/** subscribeWeak with only the value callback, so that a trailing lambda is that callback. */
fun <T, E> Observable<E>.subscribeWeak(target: T, onNext: T.(E) -> Unit): Disposable =
    WeakObservables.subscribeWeak(this, target, onNext, null, null)

/**
 * Maps each value with [mapper], which gets the target and the value; the target is held only
 * weakly (see WeakObservables.bindWeak).
 */
fun <T, E, R> Observable<E>.bindWeak(target: T, mapper: (T, E) -> R): Observable<R> =
    WeakObservables.bindWeak(this, target, mapper)
