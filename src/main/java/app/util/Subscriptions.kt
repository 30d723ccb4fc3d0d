package app.util

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/** Subscribes onNext to the values; an error is logged. */
fun <T> Observable<T>.subscribeNext(onNext: (T) -> Unit): Disposable =
    subscribe({ onNext(it) }, app.errors.ErrorConsumers.ON_ERROR)

/** Hands the values to consumer on the main thread, where views may be updated; an error is logged. */
fun <T> Observable<T>.subscribeUpdates(consumer: Consumer<in T>): Disposable =
    observeOn(AndroidSchedulers.mainThread()).subscribe(consumer, app.errors.ErrorConsumers.ON_ERROR)
