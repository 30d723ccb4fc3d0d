package app.binding

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/** Forwards values, error and completion to the observer (a subject or relay) and returns the subscription. */
fun <T> Observable<T>.subscribeTo(observer: Observer<in T>): Disposable =
    subscribe(observer::onNext, observer::onError, observer::onComplete)

/** Feeds each value to the view consumer and returns the subscription. */
fun <T> Observable<T>.connectOnProgressView(consumer: Consumer<in T>): Disposable =
    subscribe(consumer)

/** subscribeWeak with Java (raw) value and error callbacks; the target is held only weakly. */
fun <T, E> Observable<E>.subscribeWeakRaw(target: T, onNext: Function2<T, E, *>, onError: Function2<T, Throwable, *>): Disposable =
    WeakObservables.subscribeWeak(this, target, { t: T, e: E -> onNext.invoke(t, e); Unit }, { t: T, e: Throwable -> onError.invoke(t, e); Unit }, null)

/** Feeds the values to the consumer (AppUtils.bindTo) and returns the subscription. */
fun <T> Observable<T>.bindTo(consumer: Consumer<in T>): Disposable = AppUtils.bindTo(this, consumer)

/** A lazy value created on first use (synchronized, as Kotlin's default lazy). */
fun <T> createDefaultLazy(initializer: () -> T): Lazy<T> = lazy(initializer)

/** subscribeWeak with both callbacks named as the row holders name them. */
fun <T, E> Observable<E>.subscribeWeak(target: T, resultFunction: T.(E) -> Unit, errorFunction: T.(Throwable) -> Unit): Disposable =
    WeakObservables.subscribeWeak(this, target, resultFunction, errorFunction, null)

/** Forwards the values to the relay (a relay takes no error or completion) and returns the subscription. */
fun <T> Observable<T>.subscribeTo(relay: com.jakewharton.rxrelay2.Relay<in T>): Disposable =
    subscribe(relay)
