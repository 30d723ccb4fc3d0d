@file:JvmName("RxBindings")

package binding

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Forwards every event (values, error, completion) to the given observer, e.g. a subject, and
 * returns the subscription.
 */
fun <T> Observable<T>.subscribeTo(observer: Observer<in T>): Disposable =
    subscribe(observer::onNext, observer::onError, observer::onComplete)

/** Feeds every value to the consumer (a relay), returning the subscription; errors are not handled. */
fun <T> bind(source: Observable<T>, consumer: io.reactivex.functions.Consumer<in T>): Disposable =
    source.subscribe(consumer)
