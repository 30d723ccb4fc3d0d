@file:JvmName("RxExtensions")

package app.rx

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Work upstream runs on the io scheduler; values arrive on the main thread.
 */
fun <T> Observable<T>.withSchedulers(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * Forwards every event (values, error, completion) to the given observer, e.g. a subject, and
 * returns the subscription.
 */
fun <T> Observable<T>.subscribeTo(observer: Observer<in T>): Disposable =
    subscribe(observer::onNext, observer::onError, observer::onComplete)
